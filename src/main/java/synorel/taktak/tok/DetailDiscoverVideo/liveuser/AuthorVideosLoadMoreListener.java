/*
 * Forwards the grid's pull-up gesture to the fragment's video request, then closes the load-more
 * indicator after a fixed delay.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-up handler of the author's grid; asks the fragment for the next page.
 */
public class AuthorVideosLoadMoreListener implements OnLoadMoreListener {
    public final AuthorVideosFragment fragment;

    public AuthorVideosLoadMoreListener(AuthorVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.Call_Api_For_get_Allvideos();
        // The indicator closes one second later whether or not the request has answered, so it
        // never waits on the network.
        refreshLayout.finishLoadMore(1000);
    }
}
