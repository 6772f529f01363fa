/*
 * Forwards the refresh layout's load-more gesture to FamilyMomentFragment so it requests its next
 * page.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class FamilyLoadMoreListener implements OnLoadMoreListener {
    public final FamilyMomentFragment fragment;

    public FamilyLoadMoreListener(FamilyMomentFragment familyMomentFragment) {
        fragment = familyMomentFragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.Call_Api_For_get_Allvideos();
        // The footer is closed after a fixed 1000 ms, whether or not the request has answered by
        // then.
        refreshLayout.finishLoadMore(1000);
    }
}
