/*
 * Glide request listener that hides a content view holder's loading spinner once its cover image
 * either loads or fails.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CoverLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final HashtagContentAdapter adapter;
    public final HashtagContentAdapter.ContentViewHolder holder;

    public CoverLoadListener(HashtagContentAdapter adapter, HashtagContentAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        this.holder.iv_progress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its default handling, so the error or loaded
        // drawable is still set on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Because the spinner is hidden on both outcomes, it is gone after any finished request
        // carrying this listener.
        this.holder.iv_progress.setVisibility(View.GONE);
        return false;
    }
}
