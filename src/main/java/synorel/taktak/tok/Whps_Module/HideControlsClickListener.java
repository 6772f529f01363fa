/*
 * On click, starts the activity's animslidein animation and hides the upper layout, rotate button
 * and lock button; uperlayout is a static field, so every activity instance shares it.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

/**
 * Hides the control panel when clicked.
 */
public class HideControlsClickListener implements View.OnClickListener {
    public final superVideoPlayerActivity activity;

    public HideControlsClickListener(superVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animslidein.start();
        superVideoPlayerActivity.uperlayout.setVisibility(View.INVISIBLE);
        activity.scrrenrotate.setVisibility(View.INVISIBLE);
        activity.lockvideoimageview.setVisibility(View.INVISIBLE);
    }
}
