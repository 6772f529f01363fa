/*
 * Runs on the UI thread after a merge: it closes the task's progress dialog, then starts the audio
 * merge when the activity holds audio, or opens the preview otherwise.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

public class OnMergeDoneRunnable implements java.lang.Runnable {

    public final VideoMergeTask mergeTask;

    public OnMergeDoneRunnable(VideoMergeTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    @Override
    public void run() {

        mergeTask.progressDialog.dismiss();
        if (mergeTask.activity.audio != null) {
            mergeTask.activity.Merge_withAudio();
        } else {
            mergeTask.activity.Go_To_preview_Activity();
        }
    }
}
