/*
 * Treats every touch event as handled, so the view this is attached to never reacts to touches and
 * nothing behind it receives them.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {

    public final DetailGallerySelectedVideoActivity activity ;

    public ConsumeTouchListener(DetailGallerySelectedVideoActivity activity){
        this.activity= activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // swallow every touch event
        return true;
    }
}
