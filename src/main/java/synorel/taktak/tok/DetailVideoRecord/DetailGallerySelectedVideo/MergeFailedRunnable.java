package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import android.widget.Toast;

/**
 * This is the failure path of VideoMergeTask. It uses the task's dialog and activity, so the task
 * must hold both.
 */
public class MergeFailedRunnable implements java.lang.Runnable {
    public final VideoMergeTask mergeTask;

    public MergeFailedRunnable(VideoMergeTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    /**
     * Posted from the merge worker when the picked clip cannot be read: the dialog closes and the
     * screen stays, so the user can go back.
     */
    @Override
    public void run() {
        // The dialog goes first, so the screen is usable again when the toast shows.
        mergeTask.progressDialog.dismiss();
        Toast.makeText(mergeTask.activity, "Could not open the video", Toast.LENGTH_SHORT).show();
    }
}
