/*
 * Cancel callback for a download started from SmallVideoPlayerDiscover. A cancel triggers no
 * action here.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnCancelListener;

public class DownloadCancelListener implements OnCancelListener {
    public final SmallVideoPlayerDiscover activity;

    public DownloadCancelListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }
}
