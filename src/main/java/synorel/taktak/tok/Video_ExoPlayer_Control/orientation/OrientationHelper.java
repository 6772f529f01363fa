package synorel.taktak.tok.Video_ExoPlayer_Control.orientation;

import android.content.Context;
import android.provider.Settings;

/**
 * Follows the device's rotation sensor and reports portrait / landscape to the listener, while the
 * system's auto-rotate setting is on.
 */
public class OrientationHelper {
    public final Context context;
    public final ScreenOrientationListener screenOrientationListener;
    /**
     * The last orientation seen; starts as SENSOR_UNKNOWN until the first sensor reading.
     */
    public int oldScreenOrientation = OrientationChangeListener.SENSOR_UNKNOWN;

    public OrientationHelper(Context context, OrientationChangeListener listener) {
        this.context = context;
        screenOrientationListener = new ScreenOrientationListener(this, context, listener);
    }

    /**
     * Reads the system auto-rotate setting; a missing setting counts as off through the default 0.
     */
    public boolean isScreenOpenRotate() {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Nothing is reported until this is called; disable stops the sensor listener again.
     */
    public void enable() {
        screenOrientationListener.enable();
    }

    public void disable() {
        screenOrientationListener.disable();
    }
}
