/*
 * Download callback that, after a video finishes downloading, dismisses the progress loader,
 * registers the file with the media scanner and then shares it through ShareScanListener.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class DownloadCompleteListener implements com.downloader.OnDownloadListener {
    public final SmallVideoPlayerDiscover context;
    public final UserVideoInfo item;
    public final String applink;

    public DownloadCompleteListener(SmallVideoPlayerDiscover context, UserVideoInfo item, String applink) {
        this.context = context;
        this.item = item;
        this.applink = applink;
    }

    @Override
    public void onDownloadComplete() {
        ProgressLoader.cancel_determinent_loader();
        Log.d("jijiji", "----" + AppConfig.download_folder.getAbsolutePath() + "/" + item.id + ".mp4");
        // The path is rebuilt as download_folder/<item.id>.mp4, so it must match where the
        // download was saved; a null MIME array lets the scanner infer the type from the
        // extension.
        MediaScannerConnection.scanFile(context, new String[]{AppConfig.download_folder.getAbsolutePath() + "/" + item.id + ".mp4"}, null, new ShareScanListener(this));
    }

    @Override
    public void onError(com.downloader.Error error) {
        // On failure the loader is dismissed as well, so it does not stay on screen.
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        ProgressLoader.cancel_determinent_loader();
        Log.d("jijiji", "Scanned " + error.isServerError());
    }
}
