/*
 * Shows a vertical list of titled sections, each holding its own horizontal row of rounded video
 * thumbnails. The outer adapter reads only from datalist_filter, which starts as the same list
 * object as datalist and is replaced by VideoTitleFilter when a title search runs. Each bind
 * builds a fresh inner adapter for that section's videos. A thumbnail tap reaches the outer
 * listener with the section's whole video list and the tapped index, so the receiver can page
 * through the neighbouring videos.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import synorel.taktak.tok.R;

public class DiscoverVideoAdapter extends RecyclerView.Adapter<DiscoverVideoAdapter.TitleViewHolder> implements Filterable {

    /**
     * The full, unfiltered sections; the title filter always searches this list.
     */
    public ArrayList<VideoSection> datalist;
    /**
     * The list actually shown. The constructor points it at the same object as datalist, so until
     * a search runs the two are one list.
     */
    public ArrayList<VideoSection> datalist_filter;

    public Context context;

   /**
    * Receives thumbnail taps from every inner row.
    */
   public OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * list is the tapped section's whole video list, and position is the tapped index within
         * it.
         */
        void onItemClick(ArrayList<VideoBean> list, int position);
    }

    public DiscoverVideoAdapter(Context context, ArrayList<VideoSection> datalist, OnItemClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        datalist_filter = datalist;
        this.listener = listener;

    }

    @Override
    public Filter getFilter() {
        // A new filter object is made per call, and it reads and writes this adapter's public
        // lists directly.
        return new VideoTitleFilter(this);
    }


    @Override
    public int getItemCount() {
        // Counts filtered sections, so a search that matches nothing shows an empty list.
        return datalist_filter.size();
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, final int position) {

        VideoSection videoSection = datalist_filter.get(position);

        // Set item views based on your views and data model
        holder.title.setText(videoSection.getTitle());

        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // section's videos.
        HorizontalVideoAdapter adapter = new HorizontalVideoAdapter(context, videoSection.getArrayList());
        holder.horizontal_reycerview.setLayoutManager(new LinearLayoutManager
                (context, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontal_reycerview.setAdapter(adapter);

    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_layoutmst, parent, false);
        // Full width, height from content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleViewHolder(view);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView horizontal_reycerview;
        public TextView title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            horizontal_reycerview=itemView.findViewById(R.id.horizontal_recylerview);
            title=itemView.findViewById(R.id.title);

        }
    }


    /**
     * Adapter for one section's thumbnails. As an inner class it can reach the outer listener.
     */
    class HorizontalVideoAdapter extends RecyclerView.Adapter<HorizontalVideoAdapter.ThumbnailViewHolder> {


        public Context context;
        public ArrayList<VideoBean> datalist_sec;


        public HorizontalVideoAdapter(Context context, ArrayList<VideoBean> arrayList) {
            this.context = context;
            this.datalist_sec = arrayList;

        }

        @Override
        public int getItemCount() {
            return datalist_sec.size();
        }

        @Override
        public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
            // Marked non-recyclable, so this holder is not handed to another position while its
            // thumbnail request is still pending.
            holder.setIsRecyclable(false);
            final VideoBean videoBean = datalist_sec.get(position);

            holder.bind(position,  datalist_sec);


            // thum must not be null. It is trimmed so stray spaces do not end up in the URL.
            String thumb_url = videoBean.thum.trim();
            // The loading GIF stays visible until Glide reports either success or failure.
            holder.iv_progress.setVisibility(View.VISIBLE);


            Log.d("huhhuh", thumb_url);
            // CenterInside runs first and RoundedCorners(5) second: the image is scaled to fit
            // without cropping, and its corners are then rounded with a 5-pixel radius.
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .load(thumb_url)
                            .apply(new RequestOptions()
                                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)));

            requestBuilder
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.iv_progress.setVisibility(View.GONE);
                            // Returning false lets Glide continue its normal handling of the
                            // result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.iv_progress.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable on the target
                            // itself.
                            return false;
                        }
                    });

            requestBuilder.into(holder.video_thumbnail);

        }

        @Override
        public HorizontalVideoAdapter.ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The context given to this adapter must be an Activity, or the cast on the next line
            // throws.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_horizontalmst, parent, false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            return new ThumbnailViewHolder(view);
        }

        class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            public ImageView video_thumbnail;
            public GifImageView iv_progress;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                video_thumbnail = (ImageView) itemView.findViewById(R.id.video_thumbnail);
                iv_progress = (GifImageView) itemView.findViewById(R.id.iv_progress);
            }

            /**
             * Captures the position and the list at bind time, and the click reports exactly those
             * to the outer listener.
             */
            public void bind(final int position,final ArrayList<VideoBean> list) {

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       listener.onItemClick(list,position);
                    }
                });
            }
        }
    }

}
