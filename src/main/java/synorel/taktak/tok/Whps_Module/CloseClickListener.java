package synorel.taktak.tok.Whps_Module;

import android.view.View;

/**
 * Closes the video player activity when the close button is clicked.
 */
public class CloseClickListener implements View.OnClickListener {
    public final superVideoPlayerActivity activity;

    public CloseClickListener(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops playback after finish(); finish only schedules the close, so the player is still
        // there to stop.
        activity.finish();
        activity.player_videoView.superplayer_stop();
    }
}
