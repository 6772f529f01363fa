package synorel.taktak.tok.DetailProfilePage;

import android.view.View;

import synorel.taktak.tok.R;

/**
 * The edit page's buttons: back, save, and the picture that asks for a new one.
 */
public class ProfilePageClickListener implements View.OnClickListener {
    public final ProfilePageFragment fragment;

    public ProfilePageClickListener(ProfilePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, told apart by id; a view with any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.Goback:
                // Leaves the edit page the same way the system back key does.
                fragment.getActivity().onBackPressed();
                break;
            case R.id.save_btn:
                fragment.Call_Api_For_Edit();
                break;
            case R.id.profile_image:
                fragment.selectImage();
                break;
        }
    }
}
