/*
 * Answers the refresh layout's load-more pull by asking the fragment for its next page.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import androidx.annotation.NonNull;

public class FamilyVideoLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final FamilyVideoFragment fragment;

    public FamilyVideoLoadMoreListener(FamilyVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        Log.d("fgfgfgfg", "load more data list...");
        fragment.Call_Api_For_get_Allvideos();
        // Ends the load-more indicator after a 1000 ms delay, whether or not the request has
        // replied.
        refreshlayout.finishLoadMore(1000);
    }
}
