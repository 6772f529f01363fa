/*
 * Turns gestures on a player view into play or pause. A single tap toggles between the two, a
 * double tap only resumes a paused video, and long presses and flings change nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerTouchListener touchListener;

    public TapGestureListener(PlayerTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // This checks the player this listener was built with but acts on the fragment's current
        // privious_player. The two are the same object unless a newer player has been set up.
        if (!touchListener.player.getPlayWhenReady()) {
            touchListener.fragment.is_user_stop_video = false;
            SimpleExoPlayer player = touchListener.fragment.privious_player;
            // The field is null after the fragment released its player on hiding or in onDestroy.
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
        return super.onDoubleTap(event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        super.onSingleTapUp(event);
        // Example: a tap on a playing video, with playWhenReady true, pauses it and sets
        // is_user_stop_video to true; the next tap resumes it and clears the flag.
        if (!touchListener.player.getPlayWhenReady()) {
            touchListener.fragment.is_user_stop_video = false;
            SimpleExoPlayer player = touchListener.fragment.privious_player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } else {
            touchListener.fragment.is_user_stop_video = true;
            SimpleExoPlayer player = touchListener.fragment.privious_player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        // Measures horizontal distance; no branch does anything.
        float diffX = Math.abs(e1.getX() - e2.getX());
        if (diffX > 100) {
            if (diffX < 1000) {
            } else if (diffX == 1000) {
            } else {
            }
        }
        return true;
    }
}
