/*
 * Binds each SoundItem of the datalist it was given to an item_sound_layout row showing name and
 * description. Each bind attaches three listeners, on the row, on done and on fav_btn, each built
 * from the holder, the outer listener, the bound position and the item. The list is held by
 * reference; its owner changes it and calls notify.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import synorel.taktak.tok.DetailSoundLists.SoundItem;
import synorel.taktak.tok.R;

/**
 * The rows of the favourite sounds: a tap on the row, on done or on fav_btn goes to the listener
 * with the row's position and sound.
 */
public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.SoundViewHolder> {

    /**
     * Gets the tapped view, the row position and the row's item.
     */
    public interface SoundItemClickListener {
        void onItemClick(View view, int pos, SoundItem item);
    }

    public final Context context;
    public final ArrayList<SoundItem> datalist;
    public final SoundItemClickListener listener;

    public SoundListAdapter(Context context, ArrayList<SoundItem> datalist, SoundItemClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.listener = listener;
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sound_layout, parent, false);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        SoundItem item = datalist.get(position);
        holder.sound_name.setText(item.sound_name);
        holder.description_txt.setText(item.description);
        // New listeners on every bind, as recycled holders come back for other positions; the
        // captured position holds only while each change to datalist is followed by a notify that
        // rebinds.
        holder.itemView.setOnClickListener(new SoundRowClickListener(holder, listener, position, item));
        holder.done.setOnClickListener(new SoundRowClickCallback(holder, listener, position, item));
        holder.fav_btn.setOnClickListener(new SoundRowClickHandler(holder, listener, position, item));
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so it is right only after the owner's notify.
        return datalist.size();
    }

    public static class SoundViewHolder extends RecyclerView.ViewHolder {
        public final TextView sound_name, description_txt;
        public final View done, fav_btn;

        /**
         * Views are looked up once per holder, not per bind.
         */
        public SoundViewHolder(View view) {
            super(view);
            sound_name = view.findViewById(R.id.sound_name);
            description_txt = view.findViewById(R.id.description_txt);
            done = view.findViewById(R.id.done);
            fav_btn = view.findViewById(R.id.fav_btn);
        }
    }
}
