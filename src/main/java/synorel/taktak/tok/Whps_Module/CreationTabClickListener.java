/*
 * Switches the activity's main area to the creation tab on click; fm and the three indicator views
 * on the activity must be set before any click.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.R;

/**
 * Puts a new CreationFragment in R.id.frame in place of the one shown and marks the creation tab.
 */
public class CreationTabClickListener implements View.OnClickListener {
    private final WhtsMF_WhatsappMainActivity activity;

    public CreationTabClickListener(WhtsMF_WhatsappMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FragmentTransaction ft = activity.fm.beginTransaction();
            CreationFragment creationFragment = new CreationFragment();
            // Each click builds a fresh fragment, since replace removes whatever the frame held.
            ft.replace(R.id.frame, creationFragment);
            ft.commit();
            activity.vw_photo.setVisibility(View.GONE);
            activity.vw_video.setVisibility(View.GONE);
            activity.vw_creation.setVisibility(View.VISIBLE);

        } catch (Exception ignored) {

            // An exception, such as commit after state saving, is printed and the later steps are
            // skipped.
            System.out.println(ignored.getMessage());
        }
    }
}
