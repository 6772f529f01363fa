package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

/**
 * Holds a row's position and item for an action view; the holder reference is stored but never
 * read in this class.
 */
public class ItemActionClickListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemActionClickListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // Delegates straight to the shared callback, which decides the action from the view id
        // rather than from this class.
        listener.onItemClick(position, item, v);
    }
}
