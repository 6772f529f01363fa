package synorel.taktak.tok.InstaModule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.downloader.PRDownloader;

import java.io.File;

/**
 * Helpers of the Instagram and Facebook downloaders: the save folders, toasts, the progress dialog
 * and the media download.
 */
public class AppUtils {
    /** Save folders, under the public Download folder; the saved grids list them. */
    public static String RootDirectoryInsta = "/StatusSaver/Insta/";
    public static String RootDirectoryFacebook = "/StatusSaver/Facebook/";

    /** One dialog at a time, shared by both downloaders. */
    private static ProgressDialog progressDialog;

    public final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void setToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The save folder subDir, where the saved grids read it: <external storage>/Download/subDir. */
    public static File getDownloadFolder(String subDir) {
        // With RootDirectoryInsta this is <external storage>/Download/StatusSaver/Insta/.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + subDir);
    }

    public static void createFileFolder() {
        // mkdirs also creates missing parent folders. It returns false when the folder already
        // exists, and that result is not checked.
        getDownloadFolder(RootDirectoryInsta).mkdirs();
        getDownloadFolder(RootDirectoryFacebook).mkdirs();
    }

    public static void showProgressDialog(Activity activity) {
        // Any dialog still showing is closed first, so two shows in a row leave one dialog on
        // screen.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so only hideProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** The activity may be null once the fragment has left it; the shown dialog is closed anyway. */
    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        progressDialog = null;
    }

    /** Downloads url into the save folder subDir as fileName, in the background. */
    public static void startDownload(String url, String subDir, Context context, String fileName) {
        // Initialized on every download. The result listener gets the application context, so its
        // toast does not depend on the calling activity still being alive.
        PRDownloader.initialize(context);
        PRDownloader.download(url, getDownloadFolder(subDir).getPath(), fileName).build()
                .start(new DownloadResultListener(context.getApplicationContext()));
    }
}
