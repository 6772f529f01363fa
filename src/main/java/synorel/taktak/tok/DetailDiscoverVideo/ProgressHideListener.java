/*
 * Glide listener that hides a cover holder's loading spinner when the image request ends, whether
 * the image loaded or failed.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ProgressHideListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final VideoCoverAdapter adapter;
    public final VideoCoverAdapter.CoverViewHolder holder;

    public ProgressHideListener(VideoCoverAdapter adapter, VideoCoverAdapter.CoverViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        this.holder.iv_progress.setVisibility(View.GONE);
        // Returning false keeps Glide's default handling, so the error or loaded drawable still
        // reaches the cover view.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // VideoCoverAdapter shows the spinner before each load, and this is what takes it down
        // again on success.
        this.holder.iv_progress.setVisibility(View.GONE);
        return false;
    }
}
