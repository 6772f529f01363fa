/*
 * Replaces the main activity's frame with a fresh FacebookPhotoFragment and marks the photo tab by
 * showing vw_photo and hiding vw_creation.
 */
package synorel.taktak.tok.FaceBookModule;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.R;

public class ShowPhotosClickListener implements View.OnClickListener {
    private final FBF_FaceBookMainActivity activity;

    public ShowPhotosClickListener(FBF_FaceBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Puts a new photo fragment in the frame in place of the one shown.
        try {
            // commit throws if the activity's state is already saved; the catch prints it, and
            // because the marker lines come after commit they stay unchanged.
            FragmentTransaction transaction = activity.fm.beginTransaction();
            transaction.replace(R.id.frame, new FacebookPhotoFragment());
            transaction.commit();
            activity.vw_photo.setVisibility(View.VISIBLE);
            activity.vw_creation.setVisibility(View.GONE);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
