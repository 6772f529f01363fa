/*
 * Interprets gestures on the discover player for DiscoverTouchListener. Taps read the
 * play-when-ready flag of the listener's player, then start or pause the activity's
 * privious_player and record in is_user_stop_video whether the user paused it. A double tap only
 * resumes. It also shows a login prompt when the is_login preference is false or absent. Long
 * presses and flings change nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;

import synorel.taktak.tok.DetailCommonClass.AppConfig;

public class PlayerDiscoverGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final DiscoverTouchListener touchListener;

    public PlayerDiscoverGestureListener(DiscoverTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Branches on the player's getPlayWhenReady() and resumes privious_player, not the player this
        // listener holds.
        if (!touchListener.player.getPlayWhenReady()) {
            touchListener.activity.is_user_stop_video = false;
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
                privious_player.setPlayWhenReady(true);
            }
        }

        // AppConfig.sharedPreferences must already be set. The default of false means a missing
        // is_login key counts as logged out.
        if (!AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            Toast.makeText(touchListener.activity.getApplicationContext(), "Please Login into app", Toast.LENGTH_SHORT).show();
        }

        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);

        // Example: if the flag is false, the tap resumes privious_player and clears
        // is_user_stop_video. If it is true, the tap pauses privious_player and sets the flag.
        if (!touchListener.player.getPlayWhenReady()) {
            touchListener.activity.is_user_stop_video = false;
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
                privious_player.setPlayWhenReady(true);
            }
        } else {
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
                // The flag is set only when privious_player exists, while the resume branch clears
                // it whether or not a player exists.
                touchListener.activity.is_user_stop_video = true;
                privious_player.setPlayWhenReady(false);
            }
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);

        float start = e1.getX();
        float end = e2.getX();
        float abs = Math.abs(start - end);
        // The horizontal distance is computed, but every branch returns true. A fling 50 px long
        // and one 1200 px long both end as consumed.
        if (abs > 100) {
            if (abs < 1000) {
            } else if (abs == 1000) {

            } else {
            }
            return true;
        } else {
            return true;
        }
    }
}
