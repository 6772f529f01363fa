package synorel.taktak.tok.InstaModule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image page of the full-screen viewers: pinch to zoom (1x to 4x), drag to pan while zoomed. At
 * 1x the touches are left to the pager, so swiping changes the page.
 */
public class TouchImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The pan is skipped while a pinch is in progress, so a two-finger move only zooms.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f && !scaleDetector.isInProgress()) {
            panBy(event.getRawX() - lastX, event.getRawY() - lastY);
        }
        // Raw screen coordinates are used because the view's own translation shifts its local
        // ones.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Zoomed in, the pager must not take the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Zoom stays within 1x to 4x. At 1.5x, a pinch factor of 0.5 gives 0.75, which is held at
        // 1.
        zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
        setScaleX(zoom);
        setScaleY(zoom);
        // Clamps the current pan to the new zoom; back at 1x the limits are 0, so the image
        // recenters.
        panBy(0, 0);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Moves the zoomed image, keeping its edges outside the view's bounds. */
    private void panBy(float dx, float dy) {
        // Scaling is about the view's center, so each side overhangs by (zoom-1)*width/2. At 2x on
        // a 1080 px view, the pan limit is ±540.
        float maxX = (zoom - 1f) * getWidth() / 2f;
        float maxY = (zoom - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
