/*
 * Handles the end of a video download made for sharing. On success it closes the progress loader
 * and asks the media scanner to index the saved file, and SmallVideoShareScanListener then shares
 * it. On failure it shows an error toast and closes the loader.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import com.downloader.OnDownloadListener;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class DownloadCallback implements OnDownloadListener {
    public final SmallVideoPlayerActivity activity;
    public final UserVideoInfo item;
    public final String applink;

    public DownloadCallback(SmallVideoPlayerActivity activity, UserVideoInfo item, String applink) {
        this.activity = activity;
        this.item = item;
        this.applink = applink;
    }

    @Override
    public void onDownloadComplete() {
        ProgressLoader.cancel_determinent_loader();
        Log.d("jijiji", "----"+AppConfig.download_folder.getAbsolutePath() + "/" + item.id + ".mp4");
        // The path is download_folder plus the item id, so an item with id 42 is scanned as
        // download_folder/42.mp4.
        MediaScannerConnection.scanFile(activity, new String[]{AppConfig.download_folder.getAbsolutePath() + "/" + item.id + ".mp4"}, null, new SmallVideoShareScanListener(this));
    }

    @Override
    public void onError(com.downloader.Error error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        ProgressLoader.cancel_determinent_loader();
        Log.d("jijiji", "Scanned " + error.isServerError());
    }
}
