/*
 * Toggles the static isscrrenlock flag. Locking hides the upper layout, the rotate button and the
 * player controller; unlocking shows them again.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

/**
 * Toggles screen lock mode when the lock button is clicked.
 */
public class ScreenLockClickListener implements View.OnClickListener {
    public final superVideoPlayerActivity activity;

    public ScreenLockClickListener(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag and uperlayout are static, so the lock state is read from the class and not
        // from this listener's activity instance.
        if (!superVideoPlayerActivity.isscrrenlock) {
            superVideoPlayerActivity.uperlayout.setVisibility(View.INVISIBLE);
            activity.scrrenrotate.setVisibility(View.INVISIBLE);
            superVideoPlayerActivity.isscrrenlock = true;
            activity.player_videoView.superplayer_hideController();
        } else {
            superVideoPlayerActivity.uperlayout.setVisibility(View.VISIBLE);
            activity.scrrenrotate.setVisibility(View.VISIBLE);
            activity.player_videoView.superplayer_showController();
            superVideoPlayerActivity.isscrrenlock = false;
        }
    }
}
