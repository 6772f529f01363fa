package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnCancelListener;

/**
 * Cancel callback required by the downloader; cancelling a download does nothing here.
 */
public class DownloadCancelListener2 implements OnCancelListener {

    public final SmallVideoPlayerActivity activity;

    public DownloadCancelListener2(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

}
