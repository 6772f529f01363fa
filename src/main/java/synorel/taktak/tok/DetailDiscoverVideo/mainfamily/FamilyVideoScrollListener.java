/*
 * Switches playback to the first visible row whenever that row changes during scrolling. It
 * releases the old player before building one for the new row.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FamilyVideoScrollListener extends RecyclerView.OnScrollListener {

    public final FamilyVideoFragment fragment;

    public FamilyVideoScrollListener(FamilyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int currentPosition = fragment.mLayoutManager.findFirstVisibleItemPosition();
        // Runs only when the row changes: moving from row 2 to row 3 releases row 2's player and
        // plays row 3, while scrolling within row 3 does nothing.
        if (currentPosition != fragment.currentPage) {
            fragment.currentPage =currentPosition;
            fragment.Release_Privious_Player();
            FamilyVideoFragment.cposition = fragment.currentPage;
            Log.d("apapapap222", "onScroll ////" +  FamilyVideoFragment.cposition);
             // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no row is shown, and
             // this range check skips that case.
             if (fragment.currentPage >= 0 && fragment.currentPage < fragment.mainListsdata.size())
            {
                fragment.Set_Player(fragment.currentPage);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
