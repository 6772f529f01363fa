/*
 * Shows a grid of video items. Each cell loads the item's gif with its still thumbnail as a
 * preview, shows a formatted view count, and reports taps to the listener with the item's position
 * and data. The adapter reads dataList directly, so changes to that list appear only after the
 * caller notifies the adapter.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.R;

/**
 * RecyclerView adapter for displaying a grid of videos.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {

    /** Callback for clicks on a grid item. */
    public interface VideoGridItemClickListener {
        void onItemClick(int position, ModuleHomeGettersetter item, View view);
    }

    public Context context;
    /**
     * This is the caller's list, held by reference; getItemCount and onBindViewHolder both read
     * it.
     */
    public ArrayList<ModuleHomeGettersetter> dataList;
    public VideoGridItemClickListener listener;

    public VideoGridAdapter(Context context, ArrayList<ModuleHomeGettersetter> dataList,
                            VideoGridItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        ModuleHomeGettersetter item = dataList.get(position);

        // Holders are marked non-recyclable, so a bound cell is never handed back for reuse at
        // another position while its Glide request is still running.
        holder.setIsRecyclable(false);
        try {
            // The gif skips both the memory and disk caches, so it is fetched again on every bind.
            // The still image from item.thum shows until the gif arrives, and the placeholder
            // shows before that.
            com.bumptech.glide.RequestBuilder gridBuilder = com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(item.gif)
                    .skipMemoryCache(true);
            gridBuilder.thumbnail(com.bumptech.glide.Glide.with(context).load(item.thum));
            gridBuilder.apply(
                    com.bumptech.glide.request.RequestOptions
                            .diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .centerCrop()
            ).into(holder.thumb_image);
        } catch (Exception e) {
        }
        holder.view_txt.setText(item.views);
        holder.view_txt.setText(ProgressLoader.GetSuffix(item.views));

        // The click handler is set again on every bind, so the captured position and item match
        // the row currently shown.
        holder.bind(position, item, listener);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout params are set by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailmyvideo_layout, null);
        // Full width with wrap-content height makes each cell span its grid column and size itself
        // to its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoViewHolder(view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb_image;
        public TextView view_txt;

        public VideoViewHolder(View view) {
            super(view);
            thumb_image = (ImageView) view.findViewById(R.id.thumb_image);
            view_txt = (TextView) view.findViewById(R.id.view_txt);
        }

        public void bind(final int position, final ModuleHomeGettersetter item, final VideoGridItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a check, so the constructor must receive a
                    // non-null listener for taps to work.
                    listener.onItemClick(position, item, v);
                }
            });
        }
    }
}
