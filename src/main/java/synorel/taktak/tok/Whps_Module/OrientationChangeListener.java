/*
 * Passes each orientation value reported by the player view, unchanged, to the activity's
 * onOrientationSelected.
 */
package synorel.taktak.tok.Whps_Module;

import synorel.taktak.tok.Video_ExoPlayer_Control.VideoPlayerView;

public class OrientationChangeListener implements VideoPlayerView.OnOrientationChangeListener {
    public final superVideoPlayerActivity activity;

    public OrientationChangeListener(superVideoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        activity.onOrientationSelected(orientation);
    }
}
