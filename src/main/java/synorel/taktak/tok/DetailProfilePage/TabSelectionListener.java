/*
 * Swaps each profile tab's icon between a color and a gray version as the tab is selected or
 * unselected. Position 0 uses the my-video icons and position 1 the liked-video icons, both taken
 * from the fragment's resources. Each tab must carry a custom view containing an ImageView with id
 * image.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import synorel.taktak.tok.R;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ProfileTabsFragment fragment;

    public TabSelectionListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        int position = tab.getPosition();
        // Tabs at positions other than 0 and 1 keep whatever icon they already have.
        if (position == 0) {
            image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_my_video_color));
        } else if (position == 1) {
            image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_liked_video_color));
        }
        tab.setCustomView(view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // This mirrors onTabSelected but uses the gray variants of the same two icons.
        View view = tab.getCustomView();
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        int position = tab.getPosition();
        if (position == 0) {
            image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_my_video_gray));
        } else if (position == 1) {
            image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_liked_video_gray));
        }
        tab.setCustomView(view);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }
}
