/*
 * Switches the activity's main area to the video tab on click, filling it with a
 * WhatsAppSaverFragment; fm and the three indicator views on the activity must already be set.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.R;

/**
 * Puts a new WhatsAppSaverFragment in R.id.frame in place of the one shown and marks the video
 * tab.
 */
public class VideoTabClickListener implements View.OnClickListener {
    private final WhtsMF_WhatsappMainActivity activity;

    public VideoTabClickListener(WhtsMF_WhatsappMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FragmentTransaction ft = activity.fm.beginTransaction();
            WhatsAppSaverFragment whatsAppSaverFragment = new WhatsAppSaverFragment();
            // A new fragment instance is built per click, since replace drops the previous one.
            ft.replace(R.id.frame, whatsAppSaverFragment);
            ft.commit();

            activity.vw_photo.setVisibility(View.GONE);
            activity.vw_video.setVisibility(View.VISIBLE);
            activity.vw_creation.setVisibility(View.GONE);
        } catch (Exception ignored) {

            // Failures only print their message.
            System.out.println(ignored.getMessage());
        }
    }
}
