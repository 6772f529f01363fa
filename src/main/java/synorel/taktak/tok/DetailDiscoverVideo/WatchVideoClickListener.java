package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;

/**
 * Sends a tap on a section thumbnail to the fragment. The argument order is swapped for
 * OpenWatchVideo.
 */
public class WatchVideoClickListener implements DiscoverSectionAdapter.OnSectionItemClickListener {
    public final DiscoverVideoFragment fragment; // مرجع إلى الجزء الخاص بـ DiscoverVideoFragment

    public WatchVideoClickListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment; // تهيئة المرجع عند إنشاء الكائن
    }

    @Override
    public void onItemClick(ArrayList<ModuleHomeGettersetter> videolist, int pos) {
        fragment.OpenWatchVideo(pos, videolist); // استدعاء دالة OpenWatchVideo في الجزء الجزئي
    }
}
