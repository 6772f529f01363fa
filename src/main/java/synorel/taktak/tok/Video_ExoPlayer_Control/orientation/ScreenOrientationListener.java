/*
 * Turns raw device rotation degrees into portrait or landscape events for an
 * OrientationChangeListener, but only while the owning OrientationHelper reports rotation as
 * enabled. The last snapped angle is kept in the owner's oldScreenOrientation field and shared
 * with that helper, so a portrait or landscape report fires only when the snapped angle changes.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

public class ScreenOrientationListener extends OrientationEventListener {
    public final OrientationHelper owner;
    public final OrientationChangeListener onOrientationChangedListener;

    public ScreenOrientationListener(OrientationHelper owner, Context context,
                                     OrientationChangeListener orientationChangeListener) {
        super(context);
        this.owner = owner;
        this.onOrientationChangedListener = orientationChangeListener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (onOrientationChangedListener != null && owner.isScreenOpenRotate()) {
            if (orientation != ORIENTATION_UNKNOWN) {
                int screenOrientation;
                // Angles within 10 degrees of a right angle snap to it, with the bounds excluded:
                // 355 gives 0 and 85 gives 90, while 10 or 45 fall between windows and return with
                // no callback.
                if ((orientation > 350) || (orientation < 10)) {
                    screenOrientation = 0;
                } else if ((orientation > 80) && (orientation < 100)) {
                    screenOrientation = 90;
                } else if ((orientation > 170) && (orientation < 190)) {
                    screenOrientation = 180;
                } else if ((orientation > 260) && (orientation < 280)) {
                    screenOrientation = 270;
                } else {
                    return;
                }
                // The new snapped angle is stored before notifying; 0 and 180 report portrait and
                // 90 and 270 report landscape, so turning from 0 to 180 yields a second portrait
                // report.
                if (owner.oldScreenOrientation != screenOrientation) {
                    owner.oldScreenOrientation = screenOrientation;
                    if (screenOrientation == 0 || screenOrientation == 180) {
                        onOrientationChangedListener.onChanged(OrientationChangeListener.SENSOR_PORTRAIT);
                    } else {
                        onOrientationChangedListener.onChanged(OrientationChangeListener.SENSOR_LANDSCAPE);
                    }
                    return;
                }
            }
            // Unknown or unchanged orientation
            onOrientationChangedListener.onChanged(OrientationChangeListener.SENSOR_UNKNOWN);
        }
    }
}
