/*
 * Takes a post link, typed in or pasted from the launch intent's "CopyIntent" extra or the
 * clipboard, and downloads its video. The download button goes through DownloadClickListener to
 * GetFacebookData, which checks the host, shows a progress dialog and starts FetchFacebookDocTask.
 * That task loads the page with Jsoup off the main thread. onPostExecute then hides the dialog,
 * reads the last og:video meta tag, and passes its URL to AppUtils.startDownload with a name from
 * getFilenameFromURL. activity and et_text are set in onCreateView, before any listener or task
 * reads them.
 */
package synorel.taktak.tok.FaceBookModule;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import synorel.taktak.tok.InstaModule.AppUtils;
import synorel.taktak.tok.InstaModule.InstaApiClient;
import synorel.taktak.tok.InstaModule.LanguageSessionManager;
import synorel.taktak.tok.R;

public class FacebookPhotoFragment extends Fragment {
    public EditText et_text;
    public Activity activity;
    /**
     * VideoUrl holds the last og:video address found and is reset to empty once startDownload
     * returns.
     */
    public String VideoUrl, PhotoUrl;
    public InstaApiClient commonClassForAPI;
    public ClipboardManager clipBoard;
    public TextView tv_paste;
    public RelativeLayout RLLoginInstagram;
    public TextView loginBtn1;
    public TextView txt_past;
    public LanguageSessionManager appLangSessionManager;

    final void GetFacebookData() {
        try {
            AppUtils.createFileFolder();
            // Text that java.net.URL rejects, such as a link without a scheme, throws here; the
            // catch only prints it, so no toast or dialog appears.
            URL url = new URL(et_text.getText().toString());
            String host = url.getHost();
            Log.e("FFBB ", "GetFacebookData: " + host);
            if (host.contains("facebook.com")) {
                // The dialog opened here is closed in the task's onPostExecute.
                AppUtils.showProgressDialog(activity);
                new FetchFacebookDocTask().execute(new String[]{et_text.getText().toString()});
            } else {
                AppUtils.setToast(activity, "Enter Valid Url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void PasteText() {
        try {
            // Clearing first means the field ends empty when no source holds text containing
            // facebook.com, or when reading the clipboard throws.
            et_text.setText("");
            // No extra reads as an empty one: the clipboard is used.
            String copiedText = getActivity().getIntent().getStringExtra("CopyIntent");
            if (copiedText == null || copiedText.equals("")) {
                if (!clipBoard.hasPrimaryClip()) {
                } else if (clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item clipdata = clipBoard.getPrimaryClip().getItemAt(0);
                    if (clipdata.getText().toString().contains("facebook.com"))
                        et_text.setText(clipdata.getText().toString());
                } else if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                    // This branch is reached when the clip is not described as text/plain; the
                    // first item's text is still read, and an item without text throws into the
                    // catch.
                    et_text.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (copiedText.contains("facebook.com")) {
                et_text.setText(copiedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the page and downloads the video named in its og:video meta tag. */
    class FetchFacebookDocTask extends AsyncTask<String, Void, Document> {
        /**
         * Stays null when the fetch fails, and that null is what onPostExecute receives.
         */
        public Document facebookDoc;

        public FetchFacebookDocTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Document doInBackground(String... strings) {
            try {
                String facebookUrl = strings[0];
                // Jsoup fetches and parses the page on the background thread; only IOException is
                // caught here.
                facebookDoc = Jsoup.connect(facebookUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return facebookDoc;
        }

        @Override
        public void onPostExecute(Document document) {

            // The dialog is hidden before any result check, so it also closes when the fetch
            // failed.
            AppUtils.hideProgressDialog(activity);
            try {

                // With several og:video tags the last one wins; a null document or a page with
                // none throws NullPointerException, which the outer catch prints, so nothing
                // downloads.
                VideoUrl = document.select("meta[property=\"og:video\"]").last().attr("content");
                Log.e("onPostExecute: ", VideoUrl);
                if (VideoUrl.equals("")) {
                    return;
                }
               try {
                    // Saves into AppUtils.RootDirectoryFacebook; the URL and the input field are
                    // cleared only if startDownload returns without throwing.
                    AppUtils.startDownload(VideoUrl, AppUtils.RootDirectoryFacebook, activity, getFilenameFromURL(VideoUrl));
                    VideoUrl = "";
                    et_text.setText("");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    System.out.println(e2.getMessage());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

    }


    /**
     * File name is the last path segment, with .mp4 added when it lacks it, e.g. /v/abc123 becomes
     * abc123.mp4.
     */
    public String getFilenameFromURL(String url) {
        try {
            Log.e("FFBB ", "getFilenameFromURL " + url);
            String name = new File(new URL(url).getPath()).getName();
            return name.endsWith(".mp4") ? name : name + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // An unparsable URL gets the current time in milliseconds plus .mp4 as its name.
            return System.currentTimeMillis() + ".mp4";
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mbitf_frg_facebookappphoto, viewGroup, false);
        activity = getActivity();
        commonClassForAPI = InstaApiClient.getInstance(activity);
        tv_paste = inflate.findViewById(R.id.tv_paste);
        et_text = inflate.findViewById(R.id.et_text);
        loginBtn1 = inflate.findViewById(R.id.login_btn1);
        txt_past = inflate.findViewById(R.id.txt_past);
        appLangSessionManager = new LanguageSessionManager(getActivity());
        // Resources read after this call use the language stored in LanguageSessionManager.
        setLocale(appLangSessionManager.getLanguage());
        commonClassForAPI = InstaApiClient.getInstance(getActivity());
        AppUtils.createFileFolder();
        Log.e("FFBB", "oncreatview ");

        // The clipboard service is fetched once and shared by PasteLinkClickListener and
        // PasteText.
        clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // txt_past pastes any web URL from the clipboard, tv_paste runs PasteText, which accepts
        // only text containing facebook.com, and loginBtn1 validates the link and starts the
        // fetch.
        txt_past.setOnClickListener(new PasteLinkClickListener(this, clipBoard));
        tv_paste.setOnClickListener(new PasteButtonClickListener(this));
        loginBtn1.setOnClickListener(new DownloadClickListener(this));

        return inflate;
    }

    /**
     * Builds a Locale from the language code, sets it on the Resources configuration and applies
     * it with the current display metrics.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
