/*
 * Fills a grid with GIFs, loading each cell's animated picture with Glide from the address
 * ChatDetailActivity.GifUrl gives for its id. Each holder remembers the id it was last bound to,
 * and a tap passes that id to the listener.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import synorel.taktak.tok.R;

/**
 * The GIF picker's grid: one picture per GIF id; a tap hands the id on.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String gifId);
    }

    /**
     * Held as given, not copied, so after the list changes the adapter must be notified.
     */
    public final List<String> gif_ids;
    public final OnItemClickListener listener;

    public GifAdapter(List<String> gif_ids, OnItemClickListener listener) {
        this.gif_ids = gif_ids;
        this.listener = listener;
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false));
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        // Stored on the holder so that a tap on a reused cell reports the id shown now, not the
        // one bound before.
        holder.gif_id = gif_ids.get(position);
        // The cast requires the root view of item_gif to be an ImageView.
        Glide.with(holder.itemView).asGif().load(ChatDetailActivity.GifUrl(holder.gif_id)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return gif_ids.size();
    }

    public class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        String gif_id;

        GifViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(gif_id);
        }
    }
}
