/*
 * Listens for a paused video download from the downloader library; a pause triggers no action
 * here.
 */
package synorel.taktak.tok.DetailWatchVideo;

public class DownloadPauseListener implements com.downloader.OnPauseListener {
    public final DetailWatchVideosActivity activity;

    public DownloadPauseListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }
}
