/*
 * Replaces the main activity's frame with a fresh FacebookMediaFragment listing saved downloads,
 * and marks that tab by showing vw_creation and hiding vw_photo. Any exception, such as a commit
 * after the state is saved, is printed and leaves the markers as they were.
 */
package synorel.taktak.tok.FaceBookModule;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.R;

public class ShowVideosClickListener implements View.OnClickListener {
    private final FBF_FaceBookMainActivity activity;

    public ShowVideosClickListener(FBF_FaceBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            FragmentTransaction transaction = activity.fm.beginTransaction();
            transaction.replace(R.id.frame, new FacebookMediaFragment());
            transaction.commit();
            activity.vw_photo.setVisibility(View.GONE);
            activity.vw_creation.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
