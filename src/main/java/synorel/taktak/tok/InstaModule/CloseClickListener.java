/*
 * Click handler that finishes the given kInstaMainActivity. That activity attaches it to its menu
 * image, so the image acts as a close button.
 */
package synorel.taktak.tok.InstaModule;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final kInstaMainActivity activity;

    public CloseClickListener(final kInstaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
