package synorel.taktak.tok.Video_ExoPlayer_Control;

import android.view.View;

/**
 * The listener types of the player's controller, as ExoVideoView hands its events on.
 */
public final class VideoPlayerView {

    /**
     * Holds only the nested listener types; the private constructor keeps it from being
     * instantiated.
     */
    private VideoPlayerView() {
    }

    /**
     * Called by the controller's back button with the current portrait state.
     */
    public interface OnPlayerClickListener {
        boolean onClick(View v, boolean isPortrait);
    }

    /**
     * Called with 0 when the screen turns to portrait and 1 when it turns to landscape.
     */
    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
