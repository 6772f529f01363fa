/*
 * Fetches more videos when the refresh layout's load-more gesture fires, passing true to the
 * fragment's request.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

// فئة LoadMoreListener
public class LoadMoreListener implements OnLoadMoreListener {
    public final DiscoverVideoFragment fragment;

    // المنشئ
    public LoadMoreListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    // تنفيذ دالة onLoadMore
    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.Call_Api_For_get_Allvideos(true); // استدعاء API لجلب الفيديوهات الإضافية
        // The footer is closed after a fixed 1000 ms delay, not when the request answers, so it
        // may stop before new videos arrive.
        refreshLayout.finishLoadMore(1000);
    }
}
