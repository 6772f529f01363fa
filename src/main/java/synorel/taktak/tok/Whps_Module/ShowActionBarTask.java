/*
 * A Runnable that shows the activity's support action bar, and does nothing when
 * getSupportActionBar returns null.
 */
package synorel.taktak.tok.Whps_Module;

/**
 * Shows the action bar (title bar).
 */
public class ShowActionBarTask implements Runnable {
    public final superVideoPlayerActivity activity;

    public ShowActionBarTask(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }
}
