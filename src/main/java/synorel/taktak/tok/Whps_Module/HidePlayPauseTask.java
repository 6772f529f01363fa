/*
 * A Runnable that makes the play/pause image of the listener's activity invisible;
 * PlayPauseClickListener posts it one second after it shows that image.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

/**
 * Hides the play/pause button overlay.
 */
public class HidePlayPauseTask implements Runnable {
    public final PlayPauseClickListener listener;

    public HidePlayPauseTask(PlayPauseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.video_videoplaypause.setVisibility(View.INVISIBLE);
    }
}
