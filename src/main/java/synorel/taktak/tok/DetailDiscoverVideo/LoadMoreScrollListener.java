package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Triggers paging when the grid has settled at its last item.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final TopicVideoActivity activity;
    public final GridLayoutManager gridLayoutManager;

    public LoadMoreScrollListener(TopicVideoActivity activity,GridLayoutManager gridLayoutManager) {
        this.activity = activity;
        this.gridLayoutManager = gridLayoutManager;
    }


    // Loads the next page once the list is idle at its last item
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The list must be idle and the last visible item must be the final loaded
        // item, and notMore stops requests once the pages are exhausted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0 && !recyclerView.canScrollVertically(1) && gridLayoutManager.findLastVisibleItemPosition() == activity.allListdata.size() - 1 && !activity.notMore) {
            // The page index is increased before the request, and a failed load does not roll it
            // back.
            activity.pageIndex++;
            Log.d("kokoko","onScroll data -----"+activity.pageIndex);
            activity.loadTopicVideo();
        }

    }
}
