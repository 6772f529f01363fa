/*
 * Drives featured-list playback from scrolling: when the first visible row changes, the old player
 * is released and a player is set up for the new row if that position lies in the list.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FeaturedScrollListener extends RecyclerView.OnScrollListener {
    public final FeaturedFragment fragment;

    public FeaturedScrollListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int currentPosition = fragment.mLayoutManager.findFirstVisibleItemPosition();
        if (currentPosition != fragment.currentPage) {
            fragment.currentPage = currentPosition;
            fragment.Release_Privious_Player();
            // Example: with 5 rows, position -1 or 5 fails this test, so only the release happens.
            // There is no network check here, unlike the family list.
            if (fragment.currentPage >= 0 && fragment.currentPage < fragment.mainListsdata.size()) {
              fragment.Set_Player(fragment.currentPage);
            }
        }
    }
}
