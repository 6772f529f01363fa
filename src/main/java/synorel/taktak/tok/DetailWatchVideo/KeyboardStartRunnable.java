/*
 * Wraps starting the activity's keyboard height provider in a Runnable, so that call happens
 * whenever the Runnable is executed.
 */
package synorel.taktak.tok.DetailWatchVideo;

public class KeyboardStartRunnable implements Runnable {
    public final DetailWatchVideosActivity activity;

    public KeyboardStartRunnable(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.keyboardHeightProvider.start();
    }
}
