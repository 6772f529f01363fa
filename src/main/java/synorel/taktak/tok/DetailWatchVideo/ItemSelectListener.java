/*
 * Passes a click to the ItemClickCallback along with the row position and item fixed at
 * construction and the clicked view. The callback uses the view's id to pick the action.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

public class ItemSelectListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    /**
     * Captured once, so it reflects the row as it was bound rather than the row's current
     * position.
     */
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemSelectListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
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
