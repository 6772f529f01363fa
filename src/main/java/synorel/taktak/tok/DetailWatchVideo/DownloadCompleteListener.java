/*
 * Ends a video download. On success it closes the determinate progress dialog and asks the media
 * scanner to index the saved file, and the scan callback then opens a share chooser. On error it
 * passes the item to the activity's Delete_file_no_watermark, shows a short "Error" toast and
 * closes the dialog.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;

public class DownloadCompleteListener implements com.downloader.OnDownloadListener {
    public final DetailWatchVideosActivity activity;
    public final ModuleHomeGettersetter item;
    public final String applink;

    public DownloadCompleteListener(DetailWatchVideosActivity activity, ModuleHomeGettersetter item, String applink) {
        this.activity = activity;
        this.item = item;
        this.applink = applink;
    }

    @Override
    public void onDownloadComplete() {
        ProgressLoader.cancel_determinent_loader();
        // Builds the path as download folder plus video id plus ".mp4", e.g. id 42 gives
        // <folder>/42.mp4. It is the same path the share handler checks before deciding whether to
        // download.
        String filePath = AppConfig.download_folder.getAbsolutePath() + "/" + item.video_id + ".mp4";
        // The scan runs asynchronously, and ShareScanListener is given this listener so it can
        // reach the activity and applink.
        MediaScannerConnection.scanFile(activity, new String[]{filePath}, null, new ShareScanListener(this));
    }

    @Override
    public void onError(com.downloader.Error error) {
        activity.Delete_file_no_watermark(item);
        Toast.makeText(activity.context, "Error", Toast.LENGTH_SHORT).show();
        ProgressLoader.cancel_determinent_loader();
    }
}
