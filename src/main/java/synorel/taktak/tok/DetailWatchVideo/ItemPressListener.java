package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemViewHolder;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;

/**
 * Fixed position and item per instance; the holder field is kept but this class does nothing with
 * it.
 */
public class ItemPressListener implements android.view.View.OnClickListener {
    public final ItemViewHolder holder;
    public final ItemClickCallback listener;
    public final int position;
    public final ModuleHomeGettersetter item;

    public ItemPressListener(ItemViewHolder holder, ItemClickCallback listener, int position, ModuleHomeGettersetter item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // Hands the click on unchanged, including the view, so the callback can branch on which
        // child was pressed.
        listener.onItemClick(position, item, v);
    }
}
