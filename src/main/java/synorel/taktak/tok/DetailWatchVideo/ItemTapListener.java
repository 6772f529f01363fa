/*
 * On click, calls ItemClickCallback.onItemClick with the stored position and item plus the clicked
 * view, and leaves every decision about the tap to the callback.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

public class ItemTapListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    /**
     * Set when the listener is created and never updated, so a moved row still reports this value.
     */
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemTapListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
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
