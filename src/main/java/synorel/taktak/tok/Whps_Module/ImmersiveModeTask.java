/*
 * A Runnable that puts the player view into full screen by hiding the status and navigation bars
 * with sticky immersive system UI flags.
 */
package synorel.taktak.tok.Whps_Module;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Sets the video player to full-screen mode and hides the system UI.
 */
public class ImmersiveModeTask implements Runnable {
    public final superVideoPlayerActivity activity;

    public ImmersiveModeTask(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION lay the view out as if the bars were hidden, so
        // content does not shift when they reappear; IMMERSIVE_STICKY hides swiped-in bars again
        // on their own.
        int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.player_videoView.setSystemUiVisibility(flags);
    }
}
