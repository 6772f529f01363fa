/*
 * Relays a view click to ItemClickCallback with the position and item stored at construction. The
 * callback receives the view itself so it can branch on the view's id.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

public class ItemViewClickListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    /**
     * Final and set only in the constructor, so the callback sees the row as bound, not as it
     * stands at click time.
     */
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemViewClickListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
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
