/*
 * Hides a video row's progress GIF when its thumbnail load ends, on either success or failure, so
 * the spinner never stays on. VideoAdapter passes the row's holder, and the listener touches only
 * that holder's iv_progress.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailProgressListener implements RequestListener<Drawable> {

    public final VideoAdapter videoAdapter;
    public final VideoAdapter.VideoViewHolder viewHolder;

    public ThumbnailProgressListener(VideoAdapter videoAdapter, VideoAdapter.VideoViewHolder viewHolder) {
        this.videoAdapter = videoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        viewHolder.iv_progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.iv_progress.setVisibility(View.GONE);
        return false;
    }
}
