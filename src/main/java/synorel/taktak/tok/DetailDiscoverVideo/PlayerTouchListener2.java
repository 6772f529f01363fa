package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Sends player touches to PlayerGestureListener2 and consumes them all.
 */
public class PlayerTouchListener2 implements View.OnTouchListener {

    public final DiscoverVideoPlayActivity activity;
    public final SimpleExoPlayer player;
    public GestureDetector gestureDetector;

    public PlayerTouchListener2(DiscoverVideoPlayActivity activity1, SimpleExoPlayer player2) {
        this.activity = activity1;
        this.player = player2;
        gestureDetector = new GestureDetector(this.activity.context,
                new PlayerGestureListener2(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }


}
