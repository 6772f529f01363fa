/*
 * Forwards a click to the adapter's ItemClickCallback with the row position and item captured when
 * this listener was built. It also passes the clicked view so the callback can tell which control
 * was hit.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

public class ItemOnClickListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    /**
     * Fixed at construction, so if rows shift later the callback still receives this captured
     * position.
     */
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemOnClickListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        listener.onItemClick(position, item, v);
    }
}
