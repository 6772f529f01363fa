/*
 * Routes a tap on a grid tile to LikedVideoFragment's OpenWatchVideo, passing only the tapped
 * position. The item and view arguments are ignored, so the fragment works from the position
 * alone.
 */
package synorel.taktak.tok.DetailProfilePage.LikedVideo;

import android.view.View;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailProfilePage.VideoGridAdapter;

public class LikedVideoClickListener implements VideoGridAdapter.VideoGridItemClickListener {

    private final LikedVideoFragment fragment;

    public LikedVideoClickListener(LikedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ModuleHomeGettersetter item, View view) {
        fragment.OpenWatchVideo(position);
    }
}
