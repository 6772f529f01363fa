/*
 * Turns the downloader's byte counts into a whole percentage for the progress dialog.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

public class DownloadProgressListener implements com.downloader.OnProgressListener {
    public final DetailWatchVideosActivity activity;

    public DownloadProgressListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(com.downloader.Progress progress) {
        // Multiplying before dividing keeps integer precision: 250 of 1000 bytes gives 25. A
        // totalBytes of zero would throw ArithmeticException.
        long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
        ProgressLoader.Show_loading_progress((int) progressPercent);
    }
}
