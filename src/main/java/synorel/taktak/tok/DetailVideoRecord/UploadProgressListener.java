package synorel.taktak.tok.DetailVideoRecord;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the upload's progress, in whole percent, to the task on the main thread.
 */
public class UploadProgressListener {

    public final DetailPostVideoActivity.UploadVideoTask task;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1, so the very first call posts, even when that call is at 0 %.
     */
    private int shown = -1;

    public UploadProgressListener(DetailPostVideoActivity.UploadVideoTask task) {
        this.task = task;
    }

    public void transferred(long num, long total) {
        // For example, 512 of 2048 bytes gives 25. A post happens only when the whole percent
        // changes, so there are at most 101 posts.
        int percent = (int) (num * 100 / total);
        if (percent != shown) {
            shown = percent;
            main.post(() -> task.onProgressUpdate(percent));
        }
    }
}
