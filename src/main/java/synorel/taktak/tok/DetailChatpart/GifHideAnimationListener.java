/*
 * Finishes hiding the GIF panel: when the attached animation ends, gif_layout becomes invisible,
 * so it keeps its layout space but is no longer drawn.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.View;
import android.view.animation.Animation;

public class GifHideAnimationListener implements Animation.AnimationListener {

    public final ChatDetailActivity activity;

    public GifHideAnimationListener(ChatDetailActivity activity) {this.activity = activity;}

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Only the end event acts; start and repeat are left empty.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.gif_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
