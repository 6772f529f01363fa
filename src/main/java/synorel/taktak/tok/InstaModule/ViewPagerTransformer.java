package synorel.taktak.tok.InstaModule;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page change animation of the full-screen viewers. */
public class ViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    /** DEPTH: the page that leaves to the right fades and shrinks behind the next one. */
    public enum TransformType {
        DEPTH
    }

    /** DEPTH is the only type. */
    public ViewPagerTransformer(TransformType type) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages to the left and settled pages are left as they are; only the page leaving to the
        // right, 0 < position < 1, changes.
        if (position <= 0f || position >= 1f) {
            // Pages fully off screen, at -1 or beyond or at 1 or beyond, are hidden.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // At position 0.5 the scale is 0.875 and the alpha 0.5.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setAlpha(1f - position);
            // Cancels the pager's own slide, so the page stays in place behind the incoming one.
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
