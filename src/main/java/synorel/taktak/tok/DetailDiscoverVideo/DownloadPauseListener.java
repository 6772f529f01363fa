/*
 * Pause callback for a download from SmallVideoPlayerDiscover. It only holds the activity and does
 * nothing on pause.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnPauseListener;

public class DownloadPauseListener implements OnPauseListener {
    public final SmallVideoPlayerDiscover activity;

    public DownloadPauseListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }
}
