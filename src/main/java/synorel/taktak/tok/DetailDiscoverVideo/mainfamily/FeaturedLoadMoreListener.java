/*
 * Forwards the refresh layout's load-more gesture to FeaturedFragment so it requests its next
 * page.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class FeaturedLoadMoreListener implements OnLoadMoreListener {
    public final FeaturedFragment fragment;

    public FeaturedLoadMoreListener(FeaturedFragment featuredFragment) {
        fragment = featuredFragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.Call_Api_For_get_Allvideos();
        // The footer is closed after a fixed 1000 ms, whether or not the request has answered.
        refreshLayout.finishLoadMore(1000);
    }
}
