/*
 * Pause callback for a com.downloader download, bound to SmallVideoPlayerActivity; a paused
 * download triggers no action here.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnPauseListener;

public class SmallVideoDownloadPauseListener implements OnPauseListener {

    public final SmallVideoPlayerActivity activity;

    public SmallVideoDownloadPauseListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {

    }

}
