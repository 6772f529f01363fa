/*
 * Listens for the cancellation of a video download from the downloader library; a cancel triggers
 * no action here.
 */
package synorel.taktak.tok.DetailWatchVideo;

public class DownloadCancelListener implements com.downloader.OnCancelListener {
    public final DetailWatchVideosActivity activity;

    public DownloadCancelListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
