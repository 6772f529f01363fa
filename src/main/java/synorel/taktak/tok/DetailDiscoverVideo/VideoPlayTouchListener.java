/*
 * Holds the activity and player that VideoPlayGestureListener reads, and wires that listener into
 * a GestureDetector built on the activity's context field.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Sends player touches to VideoPlayGestureListener and consumes them all.
 */
public class VideoPlayTouchListener implements View.OnTouchListener {

    public final DiscoverVideoPlayActivity activity;
    public final SimpleExoPlayer player;
    public GestureDetector gestureDetector;

    public VideoPlayTouchListener(DiscoverVideoPlayActivity activity, SimpleExoPlayer player) {
        this.activity = activity;
        this.player = player;
        gestureDetector = new GestureDetector(this.activity.context,
                new VideoPlayGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view, which the detector needs to recognise taps.
        return true;
    }


}
