/*
 * Listens for a video download starting or resuming in the downloader library; that event triggers
 * no action here.
 */
package synorel.taktak.tok.DetailWatchVideo;

public class DownloadResumeListener implements com.downloader.OnStartOrResumeListener {
    public final DetailWatchVideosActivity activity;

    public DownloadResumeListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
