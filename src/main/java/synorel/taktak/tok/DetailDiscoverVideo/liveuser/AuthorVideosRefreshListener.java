/*
 * On pull-down, empties the author's grid, resets the page counter, and asks the fragment for the
 * first page again. The refresh indicator closes after a fixed delay.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-down handler of the author's grid: empties it and loads the first page again.
 */
public class AuthorVideosRefreshListener implements OnRefreshListener {
    public final AuthorVideosFragment fragment;

    public AuthorVideosRefreshListener(AuthorVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before the request, so the first-page observer appends to an empty
        // list.
        fragment.alllistdata.clear();
        if (fragment.momentlistadapter != null) {
            // The adapter may not exist yet. When it does, it must be told the list changed, or
            // the grid would still show rows that are gone.
            fragment.momentlistadapter.notifyDataSetChanged();
        }
        // Paging starts again from index 0 before the call, so the request is for the first page.
        fragment.pageIndex = 0;
        fragment.Call_Api_For_get_Allvideos();
        refreshLayout.finishRefresh(1000);
    }
}
