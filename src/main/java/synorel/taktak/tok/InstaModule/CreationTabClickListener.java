/*
 * Click handler for the creation tab: it swaps the activity's frame to a new SavedInstaFragment,
 * then shows the creation indicator view and hides the photo one.
 */
package synorel.taktak.tok.InstaModule;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.InstaModule.Fragment.SavedInstaFragment;
import synorel.taktak.tok.R;

public class CreationTabClickListener implements View.OnClickListener {

    public final kInstaMainActivity activity;

    public CreationTabClickListener(final kInstaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Any exception is printed to standard output, and the steps after the one that threw do
        // not run.
        try {
            final FragmentTransaction transaction = activity.fm.beginTransaction();
            // replace removes whatever fragment sits in the frame now, and a new instance is built
            // on every click.
            transaction.replace(R.id.frame, new SavedInstaFragment());
            transaction.commit();
            activity.vw_photo.setVisibility(View.GONE);
            activity.vw_creation.setVisibility(View.VISIBLE);
        } catch (final Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
