package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts playback for the first visible featured item whenever it changes.
 */
public class RecentScrollListener extends RecyclerView.OnScrollListener {
    public final FeaturedFragment fragment;

    public RecentScrollListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        int currentPosition = fragment.mLayoutManager.findFirstVisibleItemPosition();
        if (currentPosition != fragment.currentPage) {
            fragment.currentPage = currentPosition;
            fragment.Release_Privious_Player();
            // get() throws for -1 or an index past the end; only a null entry is skipped.
            if (fragment.mainListsdata.get(fragment.currentPage) != null) {
              fragment.Set_Player(fragment.currentPage);
            }
        }
    }
}
