/*
 * Moves video playback to the page at the top of the small-video list whenever that list scrolls.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final SmallVideoPlayerActivity activity;

    public PageScrollListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.d("kokoko", "small Video activbity onScrolled........");
        // This runs for every scroll step, not once when scrolling settles. Each time, it releases
        // the previous player and calls Set_Player again for the first visible position.
        activity.currentPage = activity.layoutManager.findFirstVisibleItemPosition();
        activity.Release_Privious_Player();
        activity.Set_Player(activity.currentPage);
    }
}
