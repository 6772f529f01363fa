/*
 * Feeds each touch on a row's player view to a gesture detector whose taps play or pause, keeping
 * that row's player for reading its state.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class FamilyTouchListener implements View.OnTouchListener {
    public final FamilyVideoFragment fragment;
    public GestureDetector gestureDetector;
    public final SimpleExoPlayer player;

    public FamilyTouchListener(FamilyVideoFragment fragment, SimpleExoPlayer player) {
        this.fragment = fragment;
        this.player = player;
        gestureDetector = new GestureDetector(fragment.getContext(), new FamilyGestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Consuming every event, the down event included, keeps the detector receiving the rest of
        // each gesture.
        return true;
    }
}
