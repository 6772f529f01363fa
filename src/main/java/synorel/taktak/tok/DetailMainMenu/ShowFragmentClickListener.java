/*
 * Handles a menu entry that replaces the content of `R.id.MainMenuFragment` with a fragment built
 * from the given class. The fragment is created with no arguments and is not added to the back
 * stack.
 */
package synorel.taktak.tok.DetailMainMenu;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import synorel.taktak.tok.R;

/**
 * A menu entry that shows a part's fragment in the menu's container R.id.MainMenuFragment.
 */
public class ShowFragmentClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final Class<? extends Fragment> fragment;

    public ShowFragmentClickListener(FragmentActivity activity, Class<? extends Fragment> fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no back stack entry, back does not return to the previous fragment; the fragment
        // manager creates a new instance from the class on each tap.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.MainMenuFragment, fragment, null)
                .commit();
    }
}
