/*
 * Cancel callback for a com.downloader download, bound to SmallVideoPlayerActivity; a cancelled
 * download triggers no action here.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnCancelListener;

public class SmallVideoDownloadCancelListener implements OnCancelListener {

    public final SmallVideoPlayerActivity activity;

    public SmallVideoDownloadCancelListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

}
