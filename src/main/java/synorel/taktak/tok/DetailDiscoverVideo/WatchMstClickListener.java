/*
 * Sends a tapped DiscoverVideoAdapter item, with its whole VideoBean list, to the fragment's
 * OpenWatchVideoMst, which takes the list before the position.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.ArrayList;

// فئة WatchMstClickListener
public class WatchMstClickListener implements DiscoverVideoAdapter.OnItemClickListener {
    public final DiscoverVideoFragment fragment;

    // المنشئ
    public WatchMstClickListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    // تنفيذ دالة onItemClick
    @Override
    public void onItemClick(ArrayList<VideoBean> videolist, int pos) {
        fragment.OpenWatchVideoMst(videolist, pos); // فتح الفيديو في المشغل
    }
}
