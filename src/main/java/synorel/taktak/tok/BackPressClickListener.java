/*
 * Forwards a click to the back-press handling of the activity hosting the given ProfileFragment.
 */
package synorel.taktak.tok;

import android.view.View;

public class BackPressClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public BackPressClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
