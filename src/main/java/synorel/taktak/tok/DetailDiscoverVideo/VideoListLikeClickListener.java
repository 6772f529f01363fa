/*
 * Like button handler for VideoListAdapter items. It plays the bounce animation, increments the
 * adapter's shared like_random count, writes it to this holder's like text and shows the filled
 * like icon.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;
import android.view.animation.AnimationUtils;

import synorel.taktak.tok.R;

public class VideoListLikeClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public VideoListLikeClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.bounce));
        adapter.like_random++;
        holder.like_txt.setText(String.valueOf(adapter.like_random));
        holder.like_image.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_like_fill));
    }
}
