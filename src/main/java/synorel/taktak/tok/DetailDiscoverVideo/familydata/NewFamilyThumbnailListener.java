/*
 * Hides a NewFamilyViewHolder's progress GIF when that row's Glide thumbnail request ends, whether
 * it fails or succeeds.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class NewFamilyThumbnailListener implements RequestListener<Drawable>

{
    public final NewFamilyAdapter adapter;
    /**
     * The holder this request was started for; only its indicator is changed.
     */
    public final NewFamilyAdapter.NewFamilyViewHolder viewHolder;

    public NewFamilyThumbnailListener(final NewFamilyAdapter adapter, final NewFamilyAdapter.NewFamilyViewHolder vh) {
        this.adapter = adapter;
        this.viewHolder = vh;
    }



    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.viewHolder.iv_progress.setVisibility(View.GONE);
        // Returning false leaves Glide's normal handling in place, so the target still gets any
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.viewHolder.iv_progress.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded drawable into the thumbnail view.
        return false;
    }
}
