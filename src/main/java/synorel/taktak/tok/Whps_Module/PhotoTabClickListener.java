/*
 * Switches the activity's main area to the photo tab on click; the activity's fm and its vw_photo,
 * vw_video and vw_creation views must be assigned before any click arrives.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.R;

/**
 * Puts a new PhotoFragment in R.id.frame in place of the one shown and marks the photo tab.
 */
public class PhotoTabClickListener implements View.OnClickListener {
    private final WhtsMF_WhatsappMainActivity activity;

    public PhotoTabClickListener(WhtsMF_WhatsappMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FragmentTransaction ft = activity.fm.beginTransaction();
            PhotoFragment photoFragment = new PhotoFragment();
            ft.replace(R.id.frame, photoFragment);
            ft.commit();
            // Only the photo indicator stays visible; the video and creation ones are hidden.
            activity.vw_photo.setVisibility(View.VISIBLE);
            activity.vw_video.setVisibility(View.GONE);
            activity.vw_creation.setVisibility(View.GONE);

        } catch (Exception ignored) {

            // Exceptions are reduced to a printed message.
            System.out.println(ignored.getMessage());
        }
    }
}
