/*
 * Waits for the top layout's first layout pass to read its height. On the next layout of the tabs
 * container, it adds that height to the container's own measured height. Both listeners remove
 * themselves, so each runs once.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class TopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileTabsFragment fragment;

    public TopLayoutListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The height is read inside a layout callback because getMeasuredHeight returns 0 before
        // the view has been measured.
        final int topHeight = fragment.top_layout.getMeasuredHeight();
        fragment.top_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Grow the tabs layout by the measured height of the top layout
        fragment.tabs_main_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.tabs_main_layout.getLayoutParams();
                int tabsHeight = fragment.tabs_main_layout.getMeasuredHeight();
                // For example, a 300px top layout and a 900px tabs container give a 1200px
                // container.
                layoutParams.height = tabsHeight + topHeight;
                fragment.tabs_main_layout.setLayoutParams(layoutParams);
                fragment.tabs_main_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
}
