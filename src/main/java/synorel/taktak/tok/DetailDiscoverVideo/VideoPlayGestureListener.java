/*
 * Gesture callbacks for VideoPlayTouchListener on DiscoverVideoPlayActivity. A single tap toggles
 * privious_player between playing and paused, based on the play-when-ready flag of the listener's
 * own player, and a double tap only resumes. Flings and long presses change nothing. It keeps no
 * user-stop flag and shows no login prompt.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class VideoPlayGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final VideoPlayTouchListener touchListener;

    public VideoPlayGestureListener(VideoPlayTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Checks the held player's getPlayWhenReady() but acts on the activity's privious_player.
        if (!touchListener.player.getPlayWhenReady()) {
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
                privious_player.setPlayWhenReady(true);
            }
        }

        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);

        // Example: if the player's flag is false, the tap resumes privious_player; if it is true,
        // the tap pauses it. With a null privious_player, the tap only returns true.
        if (!touchListener.player.getPlayWhenReady()) {
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
                privious_player.setPlayWhenReady(true);
            }
        } else {
            SimpleExoPlayer privious_player = touchListener.activity.privious_player;
            if ( privious_player != null) {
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
        // Distance is measured, but both branches return true, so every fling is consumed.
        float abs = Math.abs(start - end);
        if (abs > 100) {
            return true;
        } else {
            return true;
        }
    }
}
