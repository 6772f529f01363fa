/*
 * Binds UserVideoInfo items to cover tiles. Each bind shows a spinner and loads the cover, or a
 * video snapshot, with Glide, and ProgressHideListener hides the spinner when loading ends. Taps
 * go through ItemClickListener to handleItemClick, which calls the ItemDataClickListener given at
 * construction. A featured label is shown only when the item has feature text.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;

public final class VideoCoverAdapter extends RecyclerView.Adapter<VideoCoverAdapter.CoverViewHolder> {
    public final Context mContext;
    public final List<UserVideoInfo> mList;
    public final ItemDataClickListener<UserVideoInfo> mListener;
    /**
     * Stays 0 unless the context is a TopicVideoActivity, in which case it is 177 dp converted to
     * pixels by that activity.
     */
    public int coverHeight;

    public VideoCoverAdapter(Context mContext, List<UserVideoInfo> mList, ItemDataClickListener<UserVideoInfo> mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
        Context context = this.mContext;
        if (context instanceof TopicVideoActivity) {
            this.coverHeight = ((TopicVideoActivity) context).dp2px(177.0F);
        }

    }

    // Falls back to a snapshot frame of the video when no cover image is set
    public static String getCoverImage(String coverImage, String url) {
        // For example, an empty coverImage with url "a.mp4" gives "a.mp4" plus the snapshot query.
        // A non-empty coverImage is returned unchanged, and if both are empty the empty coverImage
        // comes back.
        return TextUtils.isEmpty(coverImage) && !TextUtils.isEmpty(url) ? url + "?x-oss-process=video/snapshot,t_1,m_fast,f_jpg" : coverImage;
    }

    public static final void handleItemClick(VideoCoverAdapter adapter, int position, UserVideoInfo info, View it) {
        ItemDataClickListener<UserVideoInfo> listener = adapter.mListener;
        // A null listener makes taps do nothing.
        if (listener != null) {
            listener.onItemDataClick(it, position, info);
        }

    }

    public final int getCoverHeight() {
        return this.coverHeight;
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    @Override
    public void onBindViewHolder(VideoCoverAdapter.CoverViewHolder holder, final int position) {
        if (!this.mList.isEmpty()) {
            UserVideoInfo info = this.mList.get(position);
            // The spinner is turned on before each load because the holder may be recycled after a
            // previous load hid it.
            holder.iv_progress.setVisibility(View.VISIBLE);
            // CenterInside is applied first, then a rounded-corner transform with a 5 px radius.
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this.mContext).load(getCoverImage(info.coverImage, info.url)).apply((new com.bumptech.glide.request.RequestOptions()).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)));
            requestBuilder.listener(new ProgressHideListener(this, holder));
            requestBuilder.into(holder.getCover());
            // The position is fixed at bind time, so the listener reports the position the item
            // had when it was bound.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, info));
            // Visibility is set in both branches so that a recycled holder never keeps a label
            // from another item.
            if (!TextUtils.isEmpty(info.feature)) {
                holder.getFeatured().setVisibility(View.VISIBLE);
                holder.getFeatured().setText(info.feature);
            } else {
                holder.getFeatured().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public VideoCoverAdapter.CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_topic_video, parent, false);
        return new VideoCoverAdapter.CoverViewHolder(this, view);
    }

    public final void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public final class CoverViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView featured;
        public final VideoCoverAdapter adapter;
        /**
         * Spinner shown while the cover loads.
         */
        public GifImageView iv_progress;

        public CoverViewHolder(VideoCoverAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.cover = (ImageView) itemView.findViewById(R.id.iv_item_topic_cover);
            this.featured = (TextView) itemView.findViewById(R.id.tv_featured);
            this.iv_progress = (GifImageView) itemView.findViewById(R.id.iv_progress);
        }

        public final ImageView getCover() {
            return this.cover;
        }

        public final TextView getFeatured() {
            return this.featured;
        }
    }
}
