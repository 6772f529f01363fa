/*
 * Toggles the GIF panel: if it is visible it slides down, otherwise it slides up and GetGipy is
 * called.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.View;

public class GifToggleClickListener implements View.OnClickListener {
public final ChatDetailActivity activity;

public GifToggleClickListener(ChatDetailActivity activity){
    this.activity = activity;
}


    @Override
    public void onClick(View v) {
        if (activity.gif_layout.getVisibility() == View.VISIBLE) {
            activity.slideDown();
        } else {
            activity.slideUp();
            // GetGipy runs every time the panel opens, not only the first time.
            activity.GetGipy();
        }
    }
}
