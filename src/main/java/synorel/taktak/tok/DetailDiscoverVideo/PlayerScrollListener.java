/*
 * On every scroll callback, makes the first visible item the current page and rebuilds its player
 * in SmallVideoPlayerDiscover. When that item is the last one loaded, more topic videos are
 * requested if the network is up.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class PlayerScrollListener extends RecyclerView.OnScrollListener {
    public final SmallVideoPlayerDiscover activity;

    public PlayerScrollListener(SmallVideoPlayerDiscover activity) {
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
        int firstVisibleItemPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
        this.activity.currentPage = firstVisibleItemPosition;
        // Releasing comes first so that only one player exists. This runs on every scroll tick,
        // not only when the page changes.
        this.activity.Release_Privious_Player();
        this.activity.Set_Player(this.activity.currentPage);
        if (firstVisibleItemPosition == this.activity.mVideoDataList.size() - 1) {
            Log.d("wPage", "load more data" + String.valueOf(this.activity.currentPage));
            // currentPage is reset to -1 before the next batch is requested.
            this.activity.currentPage = -1;
            if (this.activity.isNetworkConnected()) {
                this.activity.loadTopicVideo();
            }
        }
    }
}
