/*
 * Forwards a click on the fragment's back control to the hosting activity's back handling, so the
 * fragment must still be attached when clicked.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final public DetailWebViewFragment fragment;
    public BackClickListener(DetailWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
