/*
 * A Runnable that calls hide() on the activity it was built with, so the call can be posted to a
 * Handler and run later.
 */
package synorel.taktak.tok.Whps_Module;

/**
 * Calls the activity's hide().
 */
public class HideControlsTask implements Runnable {
    public final superVideoPlayerActivity activity;

    public HideControlsTask(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hide();
    }
}
