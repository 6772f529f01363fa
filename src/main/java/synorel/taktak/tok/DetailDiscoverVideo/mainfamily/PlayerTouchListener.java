/*
 * Sends every touch on a row's PlayerView through a GestureDetector whose TapGestureListener
 * pauses or resumes playback.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerTouchListener implements View.OnTouchListener {
    public final FamilyMomentFragment fragment;
    public final SimpleExoPlayer player;
    public GestureDetector gestureDetector;

    public PlayerTouchListener(FamilyMomentFragment familyMomentFragment, SimpleExoPlayer player) {
        fragment = familyMomentFragment;
        this.player = player;
        // The detector uses the fragment's context at construction time, which happens inside
        // Set_Player.
        gestureDetector = new GestureDetector(fragment.getContext(), new TapGestureListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, which passes the detector the whole gesture stream,
        // starting from the down event it needs to recognise taps.
        return true;
    }
}
