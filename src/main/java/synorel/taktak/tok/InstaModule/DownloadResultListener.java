/*
 * Turns the end of a download started by AppUtils.startDownload into a short toast, one message
 * for success and one for failure.
 */
package synorel.taktak.tok.InstaModule;

import android.content.Context;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/** Tells the user how a media download of AppUtils.startDownload ended. */
public class DownloadResultListener implements OnDownloadListener {
    /**
     * startDownload passes the application context here, so the listener holds no activity while
     * the download runs.
     */
    public final Context context;

    public DownloadResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadComplete() {
        AppUtils.setToast(context, "Download Completed");
    }

    @Override
    public void onError(Error error) {
        // The error's details are not shown; every failure gets the same message.
        AppUtils.setToast(context, "Download Failed");
    }
}
