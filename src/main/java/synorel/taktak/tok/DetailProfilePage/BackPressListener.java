package synorel.taktak.tok.DetailProfilePage;

import android.view.View;

/**
 * The profile's back button, handled as the back key.
 */
public class BackPressListener implements View.OnClickListener {
    public final ProfileTabsFragment fragment;

    public BackPressListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Needs the fragment attached, because getActivity() is null otherwise.
        fragment.getActivity().onBackPressed();
    }
}
