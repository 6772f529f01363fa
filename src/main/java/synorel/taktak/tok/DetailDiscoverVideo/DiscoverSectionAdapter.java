/*
 * Shows discover sections as a vertical list in which each row holds a title and its own
 * horizontal list of video thumbnails. The outer adapter reads rows from datalist_filter. That
 * field starts as the same list as datalist, and SearchFilter swaps it when a search runs. Binding
 * a row builds a fresh inner HorizontalVideoAdapter over that section's videos. Each thumbnail
 * holder delegates its click to a PositionClickListener, which is given the whole video list and
 * the tapped position.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.R;

public class DiscoverSectionAdapter  extends RecyclerView.Adapter<DiscoverSectionAdapter.SectionViewHolder> implements Filterable {
    public Context context;
    /**
     * datalist is the full set that SearchFilter searches, while datalist_filter is what the list
     * shows; getItemCount and onBindViewHolder read only datalist_filter.
     */
    public ArrayList<ModuleSection> datalist,datalist_filter;
    public OnSectionItemClickListener listener;

    public DiscoverSectionAdapter(Context context, ArrayList<ModuleSection> dataList,OnSectionItemClickListener listener) {
        this.context=context;
        this.datalist=dataList;
        // Both fields start as the same list object, so until a filter publishes results the shown
        // rows are the full data.
        this.datalist_filter=dataList;
        this.listener=listener;
    }

    @Override
    public Filter getFilter() {
        // A new SearchFilter is returned on each call, and each one works on this same adapter's
        // fields.
        return new SearchFilter(DiscoverSectionAdapter.this);
    }

    public interface OnSectionItemClickListener {
        /**
         * Receives a section's whole video list and the tapped index; WatchVideoClickListener
         * passes both to the fragment's OpenWatchVideo with the position first.
         */
        public void onItemClick(ArrayList<ModuleHomeGettersetter> videolist, int pos);
    }

    @Override
    public int getItemCount() {
        return datalist_filter.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverSectionAdapter.SectionViewHolder holder, int position) {
        // Positions index the filtered list, so after a search position 0 is the first matching
        // section, not the first section overall.
        ModuleSection moduleSection=datalist_filter.get(position);
        holder.title.setText(moduleSection.title);
        // A new inner adapter and layout manager are made on every bind, so the scroll position
        // inside a row is not kept when the row is bound again.
        HorizontalVideoAdapter adapter=new HorizontalVideoAdapter(context,moduleSection.arrayList);
        holder.horizontal_reycerview.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL, false));
        holder.horizontal_reycerview.setAdapter(adapter);
    }

    @NonNull
    @Override
    public DiscoverSectionAdapter.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detaildiscover_layout,parent,false);
        // Row width fills the parent and the height follows the content, which is the title plus
        // one thumbnail strip.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return  new SectionViewHolder(view);
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RecyclerView horizontal_reycerview;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            horizontal_reycerview = itemView.findViewById(R.id.horizontal_recylerview);
            title = itemView.findViewById(R.id.title);

        }
    }

    /**
     * Inner class so each thumbnail holder can reach the enclosing section adapter; it lists one
     * section's videos, loads their images and leaves clicks to ThumbnailViewHolder.bind.
     */
    class HorizontalVideoAdapter extends RecyclerView.Adapter<HorizontalVideoAdapter.ThumbnailViewHolder> {

        public Context context;
        public ArrayList<ModuleHomeGettersetter> datalist;
        /**
         * Reference to the outer adapter, held as a field so code given this inner adapter can
         * reach the section adapter.
         */
        public DiscoverSectionAdapter sectionAdapter = DiscoverSectionAdapter.this;

        public HorizontalVideoAdapter(Context context, ArrayList<ModuleHomeGettersetter> datalist) {
            this.context=context;
            this.datalist=datalist;
        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
            // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
            // positions and each bind works on a holder of its own.
            holder.setIsRecyclable(false);
            // Any exception while binding is caught with no action, so the thumbnail keeps its
            // current content.
            try {
                ModuleHomeGettersetter moduleHomeGettersetter=datalist.get(position);
                holder.bind(position,datalist);
                holder.video_thumbnail.setClipToOutline(true);
                // The request loads the item's gif and skips Glide's memory cache. It uses the
                // thum image as a thumbnail request while the gif loads. With the options below,
                // it also skips the disk cache, shows a placeholder and crops to the view's
                // center.
                RequestBuilder gif_request= Glide.with(context).asGif();
                gif_request.load(moduleHomeGettersetter.gif);
                gif_request = (RequestBuilder) gif_request.skipMemoryCache(true);
                RequestBuilder thum_request= Glide.with(context).load(moduleHomeGettersetter.thum);
                gif_request.thumbnail(new RequestBuilder[]{thum_request});
                RequestOptions option = (RequestOptions) RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).placeholder(context.getResources().getDrawable(R.drawable.image_placeholder)).centerCrop();
                gif_request.apply(option).into(holder.video_thumbnail);
            }catch (Exception e){

            }
        }

        @NonNull
        @Override
        public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detaildiscover_horizontal_layout,parent,false);
            // Each thumbnail is a third of the screen width less 20 pixels; with screen_width 1080
            // that is 1080 / 3 - 20 = 340, so about three items fit across.
            view.setLayoutParams(new RecyclerView.LayoutParams((AppConfig.screen_width / 3) - 20, ViewGroup.LayoutParams.WRAP_CONTENT));
            return  new ThumbnailViewHolder(view);
        }

        class ThumbnailViewHolder extends RecyclerView.ViewHolder{

            public ImageView video_thumbnail;
            /**
             * Reference to the inner adapter that created this holder, so click handling given the
             * holder can reach it.
             */
            public HorizontalVideoAdapter horizontalAdapter = HorizontalVideoAdapter.this;

            public ThumbnailViewHolder(@NonNull View itemView) {
                super(itemView);
                video_thumbnail=itemView.findViewById(R.id.video_thumbnail);
            }

            public void bind(int position,ArrayList<ModuleHomeGettersetter> list) {
                // Binding replaces the item's click listener and passes the whole section list
                // plus the position, so the handler can tell which video in the list was tapped.
                itemView.setOnClickListener(new PositionClickListener(this, list, position));
            }
        }
    }

}
