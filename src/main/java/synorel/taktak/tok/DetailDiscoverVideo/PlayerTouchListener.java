/*
 * Feeds every touch on the player view to a gesture detector whose listener plays or pauses the
 * video.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

// فئة PlayerTouchListener
public class PlayerTouchListener implements View.OnTouchListener {
    public GestureDetector gestureDetector;
    public final SmallVideoPlayerActivity activity;
    public final SimpleExoPlayer player;
    public final PlayerView playerView;

    // المنشئ
    public PlayerTouchListener(SmallVideoPlayerActivity activity, SimpleExoPlayer player, PlayerView playerView) {
        this.activity = activity;
        this.player = player;
        this.playerView = playerView;
        // The gesture listener keeps this object and reads its player and activity when a gesture
        // arrives.
        gestureDetector = new GestureDetector(activity.getApplicationContext(), new PlayerGestureListener(this));
    }

    // تنفيذ دالة onTouch
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event); // معالجة حدث اللمس
        // Every touch event turns the player's on-screen controller on again, including touches
        // the detector does not treat as gestures.
        playerView.setUseController(true); // تمكين المتحكم في المشغل
        // Returning true claims the whole touch stream, so the view's own click handling does not
        // get these events.
        return true; // عودة نجاح المعالجة
    }
}
