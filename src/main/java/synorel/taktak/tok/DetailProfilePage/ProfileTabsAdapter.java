/*
 * Backs the profile pager with two pages, built anew for each request: position 0 gets a
 * UsersVideoFragment and any other position a LikedVideoFragment, each given the held user id
 * under "user_id".
 */
package synorel.taktak.tok.DetailProfilePage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import synorel.taktak.tok.DetailProfilePage.LikedVideo.LikedVideoFragment;
import synorel.taktak.tok.DetailProfilePage.UsersVideo.UsersVideoFragment;

/**
 * The profile's two pages: the user's videos, then the videos they liked.
 */
public class ProfileTabsAdapter extends FragmentPagerAdapter {
    public final String user_id;

    public ProfileTabsAdapter(FragmentManager fm, String user_id) {
        // With this behavior only the page on screen is resumed, so a page's onResume runs only
        // while its tab is current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.user_id = user_id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new UsersVideoFragment() : new LikedVideoFragment();
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
