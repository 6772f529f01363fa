/*
 * An ImageView that draws its content clipped to a rounded rectangle the size of the view, with a
 * fixed corner radius. The layout and frame overrides only pass through to ImageView.
 */
package synorel.taktak.tok.DetailChatpart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornersImageView extends ImageView {

    public RoundCornersImageView(Context context) {
        super(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundCornersImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A new path is built on each draw from the current width and height, so the clip follows
        // size changes without keeping extra state.
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        //radius parameter
        clipPath.addRoundRect(new RectF(0, 0, w, h), 15F, 15F, Path.Direction.CW);
        // The clip must be applied before super.onDraw, or the image would be drawn with square
        // corners. The radius of 15 is in canvas units, which are pixels, so the corners look
        // smaller on denser screens.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates; no extra layout work is done.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Only delegates; the frame is set exactly as ImageView would set it.
        return super.setFrame(l, t, r, b);
    }
}
