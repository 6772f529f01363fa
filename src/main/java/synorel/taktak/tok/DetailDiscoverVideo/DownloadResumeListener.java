/*
 * Start-or-resume callback for a com.downloader download, bound to SmallVideoPlayerActivity; it
 * takes no action when the event fires.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnStartOrResumeListener;

public class DownloadResumeListener implements OnStartOrResumeListener {

    public final SmallVideoPlayerActivity activity;

    public DownloadResumeListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {

    }

}
