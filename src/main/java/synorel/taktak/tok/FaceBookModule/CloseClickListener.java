/*
 * Closes the screen: a click finishes the FBF_FaceBookMainActivity passed in, which attaches it to
 * img_OpenMenu.
 */
package synorel.taktak.tok.FaceBookModule;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    private final FBF_FaceBookMainActivity activity;

    public CloseClickListener(FBF_FaceBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
