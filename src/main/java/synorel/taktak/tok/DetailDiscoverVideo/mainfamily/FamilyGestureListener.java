package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture handling for a playing family video view; taps toggle playback of the fragment's current
 * player.
 */
public class FamilyGestureListener extends GestureDetector.SimpleOnGestureListener{
    public final FamilyTouchListener touchListener;

    public FamilyGestureListener(FamilyTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        // Only the horizontal distance is measured; the computed slope is not acted on, and the
        // fling is always reported as consumed.
        float absx  = Math.abs(e1.getX() - e2.getX());
        int slope = 0;
        int distance = 100;
        if(absx > distance)
        {
            if(absx < 1 * 1000)
            {
                slope = -1;
            }
            else if(absx == 1*1000)
            {
                slope = 0;
            }
            else
            {
                slope = 1;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    /**
     * 双击
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // getPlayWhenReady() is read from the player bound to this listener, while play and pause
        // go to the fragment's current player, so both must be the same instance.
        if(!touchListener.player.getPlayWhenReady())
        {
            touchListener.fragment.is_user_stop_video = false;
            if(touchListener.fragment.privious_player != null)
            {
                touchListener.fragment.privious_player.setPlayWhenReady(true);
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        // A single tap toggles: when getPlayWhenReady() is false the video resumes, otherwise it
        // pauses, and is_user_stop_video records which.
        if (!touchListener.player.getPlayWhenReady()) {
            touchListener.fragment.is_user_stop_video = false;
            if(touchListener.fragment.privious_player != null)
            {
                touchListener.fragment.privious_player.setPlayWhenReady(true);
            }
        } else {

            touchListener.fragment.is_user_stop_video = true;
            if(touchListener.fragment.privious_player != null)
            {
                touchListener.fragment.privious_player.setPlayWhenReady(false);
            }
        }
        return true;
    }
}
