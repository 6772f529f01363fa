/*
 * Callback that receives coarse sensor orientation as an unknown, portrait or landscape code.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control.orientation;

public interface OrientationChangeListener {
    int SENSOR_UNKNOWN = -1;
    int SENSOR_PORTRAIT = 0;
    int SENSOR_LANDSCAPE = 1;

    void onChanged(int sensorOrientation);
}
