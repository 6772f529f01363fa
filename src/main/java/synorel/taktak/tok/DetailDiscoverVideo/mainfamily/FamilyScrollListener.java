/*
 * Drives family-list playback from scrolling: when the first visible row changes, the old player
 * is released and, if a network is connected, a player is set up for the new row.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import androidx.recyclerview.widget.RecyclerView;

public class FamilyScrollListener extends RecyclerView.OnScrollListener {
    public final FamilyMomentFragment fragment;

    public FamilyScrollListener(FamilyMomentFragment familyMomentFragment) {
        fragment = familyMomentFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This is -1 (RecyclerView.NO_POSITION) while no row is shown. It still becomes
        // currentPage, and Set_Player then fails inside its catch.
        int currentPosition = fragment.mLayoutManager.findFirstVisibleItemPosition();
        if (currentPosition != fragment.currentPage) {
            fragment.currentPage = currentPosition;
            fragment.Release_Privious_Player();
            // When offline, currentPage still moves, so playback starts only on the next row
            // change after the network returns.
            if (fragment.isNetworkConnected()) {
                fragment.Set_Player(fragment.currentPage);
            }
        }
    }
}
