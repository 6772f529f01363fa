/*
 * Routes a tap on a grid tile to UsersVideoFragment's OpenWatchVideo, passing only the tapped
 * position. The item and view arguments are ignored, so the fragment works from the position
 * alone.
 */
package synorel.taktak.tok.DetailProfilePage.UsersVideo;

import android.view.View;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailProfilePage.VideoGridAdapter;

public class UsersVideoClickListener implements VideoGridAdapter.VideoGridItemClickListener {

    private final UsersVideoFragment fragment;

    public UsersVideoClickListener(UsersVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ModuleHomeGettersetter item, View view) {
        fragment.OpenWatchVideo(position);
    }
}
