package synorel.taktak.tok.DetailWatchVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.DetailHomesAdapter;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailMainMenu.MenuConfig;
import synorel.taktak.tok.R;

/**
 * The home feed's rows as the watch screen shows them: the same row layout and binding, with each
 * tap target handed to the watch screen's callback through its own listener.
 */
public class WatchVideosAdapter extends DetailHomesAdapter {

    public WatchVideosAdapter(Context context, ArrayList<ModuleHomeGettersetter> dataList, ItemClickCallback listener) {
        super(context, dataList, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params are set by hand below. Each row fills the
        // list like a full page.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailhome_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends CustomViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position, ModuleHomeGettersetter item, OnItemClickListener listener) {
            // super.bind runs first so its listeners are set; the ones set below replace them on
            // the same views.
            super.bind(position, item, listener);
            // The cast holds when the adapter was built through this class's constructor, which
            // accepts only an ItemClickCallback.
            ItemClickCallback callback = (ItemClickCallback) listener;
            itemView.setOnClickListener(new ItemActionClickListener(this, callback, position, item));
            user_pic.setOnClickListener(new ItemOnClickListener(this, callback, position, item));
            username.setOnClickListener(new ItemPressListener(this, callback, position, item));
            comment_layout.setOnClickListener(new ItemSelectListener(this, callback, position, item));
            shared_layout.setOnClickListener(new ItemTapListener(this, callback, position, item));
            sound_image_layout.setOnClickListener(new ItemViewClickListener(this, callback, position, item));
            // In priority mode 2 the row's own like rule (a local count) stays.
            if (MenuConfig.prioritycall != 2) {
                like_layout.setOnClickListener(new PositionClickListener(this, callback, position, item));
            }
        }
    }

    /**
     * The watch screen's callback for every tap target of a row.
     */
    public interface ItemClickCallback extends OnItemClickListener {
    }
}
