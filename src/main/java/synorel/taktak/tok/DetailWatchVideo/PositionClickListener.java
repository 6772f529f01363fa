package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

/**
 * Binds a row's position and item to a view so a click reports which row was tapped; the position
 * is fixed when the listener is created and is not re-read from the adapter.
 */
public class PositionClickListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    public final int position;
    public final ModuleHomeGettersetter item;

    public PositionClickListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // The holder field is kept but unused here; the callback receives the clicked view so it
        // can branch on its id.
        listener.onItemClick(position, item, v);
    }
}
