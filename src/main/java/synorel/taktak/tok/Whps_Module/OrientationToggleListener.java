/*
 * Flips the activity's islandscape flag on each click and requests a screen orientation based on
 * the new value.
 */
package synorel.taktak.tok.Whps_Module;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Toggles the screen orientation when the rotate button is clicked.
 */
public class OrientationToggleListener implements View.OnClickListener {
    public final superVideoPlayerActivity activity;

    public OrientationToggleListener(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.islandscape = !activity.islandscape;
        // Trace: with islandscape false, a click sets it to true and requests portrait; the next
        // click sets it to false and requests landscape.
        activity.setRequestedOrientation(activity.islandscape ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
