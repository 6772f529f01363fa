/*
 * Switches playback while the paged list scrolls. Each scroll callback compares the first visible
 * position with the activity's currentPage. Only on a change does it store the new index, call
 * Privious_Player, and then call Set_Player for that page.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class VideoPageScrollListener extends RecyclerView.OnScrollListener {
    private final DetailWatchVideosActivity activity;

    public VideoPageScrollListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Switch playback when the first visible page changes
        int firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();
        // For example, with currentPage 2 and position 3 now first visible, currentPage becomes 3
        // and Set_Player(3) runs once; later callbacks while 3 stays first do nothing.
        if (firstVisibleItem != activity.currentPage) {
            activity.currentPage = firstVisibleItem;
            activity.Privious_Player();
            // A null entry in data_list leaves the new page without Set_Player.
            if (activity.data_list.get(activity.currentPage) != null) {
                Log.d("Page", String.valueOf(activity.currentPage));
                activity.Set_Player(activity.currentPage);
            }
        }
    }
}
