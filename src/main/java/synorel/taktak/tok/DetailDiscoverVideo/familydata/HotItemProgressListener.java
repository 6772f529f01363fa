/*
 * Hides a hot-list row's progress GIF when that row's photo load ends, on either success or
 * failure, so the spinner never stays on. FamilyHotListAdapter attaches a new instance on every
 * bind, and the listener touches only that holder's iv_progress.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HotItemProgressListener implements RequestListener<Drawable> {
    public final FamilyHotListAdapter adapter;
    public final FamilyHotListAdapter.FamilyViewHolder viewHolder;

    public HotItemProgressListener(FamilyHotListAdapter adapter, FamilyHotListAdapter.FamilyViewHolder viewHolder) {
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
