/*
 * Posted by the merge task through runOnUiThread, because dialog calls belong on the UI thread; it
 * sets the wait message and shows the task's dialog.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

public class ShowProgressRunnable implements java.lang.Runnable {
    public final VideoMergeTask mergeTask;

    public ShowProgressRunnable(VideoMergeTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    @Override
    public void run() {

        mergeTask.progressDialog.setMessage("Please wait..");
        mergeTask.progressDialog.show();
    }
}
