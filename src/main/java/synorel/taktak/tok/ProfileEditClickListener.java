/*
 * Opens ProfilePageFragment over the profile screen when clicked. It hands the page a
 * ProfileResponseListener tied to this listener, so changes the page reports back refresh the
 * profile fragment.
 */
package synorel.taktak.tok;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import synorel.taktak.tok.DetailProfilePage.ProfilePageFragment;

public class ProfileEditClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public ProfileEditClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ProfilePageFragment profilePageFragment = new ProfilePageFragment(new ProfileResponseListener(this));
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                R.anim.in_from_left, R.anim.out_to_right);
        transaction.addToBackStack(null);
        // Using add rather than replace keeps the profile fragment underneath; with the back-stack
        // entry, a back press removes the page using the pop animations.
        transaction.add(R.id.MainMenuFragment, profilePageFragment);
        transaction.commit();
    }
}
