/*
 * Reports download progress to ProgressLoader as a whole-number percentage.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

public class DownloadProgressListener implements OnProgressListener {
    public final SmallVideoPlayerDiscover activity;

    public DownloadProgressListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final Progress progress) {
        // Multiplies before dividing, so the percentage is not truncated to zero: 512 of 2048
        // bytes gives 51200 / 2048 = 25.
        ProgressLoader.Show_loading_progress((int) ((progress.currentBytes * 100) / progress.totalBytes));
    }
}
