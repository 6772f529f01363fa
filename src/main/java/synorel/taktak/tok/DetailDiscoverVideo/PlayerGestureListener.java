/*
 * Turns gestures on the video player into play and pause actions for the small-video activity. It
 * reaches the activity and the player through the PlayerTouchListener that created it. A single
 * tap toggles playback. A double tap only resumes, and it also reminds logged-out users to log in.
 * Flings and long presses change nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import synorel.taktak.tok.DetailCommonClass.AppConfig;

// فئة PlayerGestureListener
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerTouchListener touchListener;

    // المنشئ
    public PlayerGestureListener(PlayerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // تنفيذ دالة onDoubleTap
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // The play state is read from the touch listener's player, but resuming acts on
        // activity.privious_player, and nothing is resumed when that field is null.
        if (!touchListener.player.getPlayWhenReady()) { // إذا لم يكن المشغل قيد التشغيل
            touchListener.activity.is_user_stop_video = false;
            if (touchListener.activity.privious_player != null) {
                touchListener.activity.privious_player.setPlayWhenReady(true); // بدء تشغيل المشغل
            }
        }
        // A missing is_login key counts as false, so the login toast shows until the flag is
        // stored as true.
        if (!AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            Toast.makeText(touchListener.activity.getApplicationContext(), "Please Login into app", Toast.LENGTH_SHORT).show(); // تنبيه إذا لم يسجل المستخدم الدخول
        }
        return super.onDoubleTap(event);
    }

    // تنفيذ دالة onFling
    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        super.onFling(startEvent, endEvent, velocityX, velocityY);
        float distanceX = Math.abs(startEvent.getX() - endEvent.getX());
        if (distanceX > 100.0f) {
            if (distanceX < 1000.0f) {
            } else if (distanceX == 1000.0f) {
            } else if (distanceX > 1000.0f) {
            }
        }
        // Returning true marks every fling as handled, whatever its distance.
        return true;
    }

    // تنفيذ دالة onLongPress
    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
    }

    // تنفيذ دالة onSingleTapUp
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        super.onSingleTapUp(event);
        // is_user_stop_video becomes true only when a tap pauses privious_player, and false when a
        // tap resumes it.
        if (!touchListener.player.getPlayWhenReady()) { // إذا لم يكن المشغل قيد التشغيل
            touchListener.activity.is_user_stop_video = false;
            if (touchListener.activity.privious_player != null) {
                touchListener.activity.privious_player.setPlayWhenReady(true); // بدء تشغيل المشغل
            }
        } else { // إذا كان المشغل قيد التشغيل
            if (touchListener.activity.privious_player != null) {
                touchListener.activity.is_user_stop_video = true;
                touchListener.activity.privious_player.setPlayWhenReady(false); // إيقاف تشغيل المشغل
            }
        }
        // Returning true marks every single tap as handled.
        return true;
    }
}
