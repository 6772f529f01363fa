package synorel.taktak.tok.DetailWatchVideo;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Takes the double-tap heart off the page once it has faded.
 */
public class HeartFadeRunnable implements Runnable {
    public final RelativeLayout mainLayout;
    public final View heart;

    /**
     * Builds the removal step for one heart; running it only removes that heart from mainLayout.
     */
    public HeartFadeRunnable(RelativeLayout mainLayout, View heart) {
        this.mainLayout = mainLayout;
        this.heart = heart;
    }

    @Override
    public void run() {
        // If heart is no longer a child of mainLayout, removeView does nothing, so a second run
        // leaves the layout unchanged.
        mainLayout.removeView(heart);
    }
}
