/*
 * Start-or-resume callback for a download from SmallVideoPlayerDiscover. It keeps the activity but
 * does nothing when the download begins.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnStartOrResumeListener;

public class DownloadStartListener implements OnStartOrResumeListener {
    public final SmallVideoPlayerDiscover activity;

    public DownloadStartListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {
    }
}
