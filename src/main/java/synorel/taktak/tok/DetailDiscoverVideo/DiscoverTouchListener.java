/*
 * Touch handler for the discover player view. Every event goes to a GestureDetector, whose
 * PlayerDiscoverGestureListener reads this object's activity and player fields to toggle playback
 * on taps.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class DiscoverTouchListener implements View.OnTouchListener {

    public final SmallVideoPlayerDiscover activity;
    public final SimpleExoPlayer player;
    public final PlayerView playerView;
    public GestureDetector gestureDetector;

    public DiscoverTouchListener(SmallVideoPlayerDiscover activity, final SimpleExoPlayer player, PlayerView playerView) {
        this.activity = activity;
        this.player = player;
        this.playerView = playerView;
        // The detector keeps a reference back to this listener, so the gesture callbacks see the
        // same activity and player given here.
        gestureDetector = new GestureDetector(this.activity.getApplicationContext(),
                new PlayerDiscoverGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Re-enables the player's controller on each touch. Returning true consumes the event, so
        // the view gets the whole gesture.
        playerView.setUseController(true);
        return true;
    }
}
