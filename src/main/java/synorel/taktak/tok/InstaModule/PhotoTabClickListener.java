/*
 * Click handler for the photo tab and the mirror of the creation-tab handler. It puts a new
 * InstagramDownloadFragment in the activity's frame, then shows the photo indicator view and hides
 * the creation one.
 */
package synorel.taktak.tok.InstaModule;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.InstaModule.Fragment.InstagramDownloadFragment;
import synorel.taktak.tok.R;

public class PhotoTabClickListener implements View.OnClickListener {

    public final kInstaMainActivity activity;

    public PhotoTabClickListener(final kInstaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // An exception is printed to standard output, and the visibility lines after the step that
        // threw do not run.
        try {
            // Each click puts a fresh fragment into the frame in place of the one shown.
            final FragmentTransaction transaction = activity.fm.beginTransaction();
            transaction.replace(R.id.frame, new InstagramDownloadFragment());
            transaction.commit();
            // The two indicator views are set as a pair, so after both lines only the photo one is
            // visible.
            activity.vw_photo.setVisibility(View.VISIBLE);
            activity.vw_creation.setVisibility(View.GONE);
        } catch (final Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
