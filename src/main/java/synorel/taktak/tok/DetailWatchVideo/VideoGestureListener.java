/*
 * Turns gestures on one video page into actions on the activity. A double tap resumes playback if
 * it is paused and, for a logged-in user, shows a heart at the touch point and likes the page's
 * item. A leftward fling opens the item's profile, and a single tap plays or pauses. The item,
 * page index, layout and player it works with are all read from the VideoTouchListener that
 * creates it, so gestures act on the page that listener was built for.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;

import synorel.taktak.tok.DetailCommonClass.AppConfig;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoTouchListener touchListener;

    public VideoGestureListener(VideoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // When the player is not set to play, the activity's current player is set to play before
        // the like, so a double tap also resumes.
        if (!touchListener.player.getPlayWhenReady()) {
            SimpleExoPlayer playerInstance = touchListener.activity.privious_player;
            if (playerInstance != null) {
                playerInstance.setPlayWhenReady(true);
            }
        }

        // Login state comes from the shared "is_login" preference, read as false when absent, so a
        // user who never logged in only gets the toast.
        if (AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            touchListener.activity.Show_heart_on_DoubleTap(
                touchListener.item, 
                touchListener.mainLayout, 
                e
            );
            touchListener.activity.Like_Video(touchListener.currentPage, touchListener.item);
        } else {
            Toast.makeText(touchListener.activity.context, "Please Login into ", Toast.LENGTH_SHORT).show();
        }
        // The default super result is false, so the double tap is reported as not consumed even
        // though resume and like have already run.
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        // A leftward swipe opens the uploader's profile
        float deltaX = e1.getX() - e2.getX();
        float absDeltaX = Math.abs(deltaX);
        // deltaX is start x minus end x, positive when the finger moves left: 600 to 300 gives 300
        // and opens the profile, 300 to 600 gives -300 and is ignored, and a 1200-pixel leftward
        // swipe falls outside the 100 to 1000 window.
        if (absDeltaX > 100 && absDeltaX < 1000 && deltaX > 0) {
            touchListener.activity.OpenProfile(touchListener.item, true);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        // Toggle: play when it is paused, pause otherwise, always on the activity's player,
        // not the captured one.
        if (!touchListener.player.getPlayWhenReady()) {
            SimpleExoPlayer playerInstance = touchListener.activity.privious_player;
            if (playerInstance != null) {
                playerInstance.setPlayWhenReady(true);
            }
        } else {
            SimpleExoPlayer playerInstance = touchListener.activity.privious_player;
            if (playerInstance != null) {
                playerInstance.setPlayWhenReady(false);
            }
        }
        return true;
    }
}
