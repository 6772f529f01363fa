/*
 * Reports download progress for SmallVideoPlayerActivity by turning byte counts into a whole
 * percentage for ProgressLoader.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

public class SmallVideoDownloadProgressListener implements OnProgressListener {

    public final SmallVideoPlayerActivity activity;

    public SmallVideoDownloadProgressListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress progress) {
        // Multiplying before dividing keeps precision in long arithmetic: 250 of 1000 bytes gives
        // 25000 / 1000 = 25.
        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
        ProgressLoader.Show_loading_progress((int) progressPercent);
    }
}
