/*
 * Hides a featured row's progress GIF when that row's image load ends, on either success or
 * failure, so the spinner never stays on. FamilyRankAdapter passes the row's holder, and the
 * listener touches only that holder's iv_progress.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FeaturedItemProgressListener implements RequestListener<Drawable> {

    public final FamilyRankAdapter adapter;
    public final FamilyRankAdapter.FamilyRankViewHolder viewHolder;

    public FeaturedItemProgressListener(FamilyRankAdapter adapter, FamilyRankAdapter.FamilyRankViewHolder viewHolder) {
        this.adapter = adapter;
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
