/*
 * On click, shows the activity's play/pause image with an icon chosen from video_vplayorpause,
 * then posts a HidePlayPauseTask that hides it again after 1000 ms.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Handler;
import android.view.View;

import synorel.taktak.tok.R;

/**
 * Briefly shows the play/pause icon on click.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final superVideoPlayerActivity activity;

    public PlayPauseClickListener(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.video_videoplaypause.setVisibility(View.VISIBLE);
        // When video_vplayorpause is true the play icon is shown; otherwise the pause icon is
        // shown.
        activity.video_videoplaypause.setImageResource(activity.video_vplayorpause ?
                R.drawable.btn_play_song : R.drawable.btn_pause_song);
        // Each click posts its own hide task, so after rapid clicks the image disappears one
        // second after the first of them.
        new Handler().postDelayed(new HidePlayPauseTask(this), 1000);
    }
}
