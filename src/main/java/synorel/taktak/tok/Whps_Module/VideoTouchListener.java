/*
 * Passes the clicked view and the show flag to the activity's onPlayerFocusChanged, and returns
 * that method's result as the result of the click.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

import synorel.taktak.tok.Video_ExoPlayer_Control.VideoPlayerView;

public class VideoTouchListener implements VideoPlayerView.OnPlayerClickListener {
    public final superVideoPlayerActivity activity;

    public VideoTouchListener(superVideoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onClick(View v, boolean show) {
        return activity.onPlayerFocusChanged(v, show);
    }
}
