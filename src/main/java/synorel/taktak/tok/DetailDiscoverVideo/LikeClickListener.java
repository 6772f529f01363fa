/*
 * Handles a like tap entirely on screen: it plays the bounce animation on the tapped view, adds
 * one to the number in the holder's like text and switches the like icon to the filled drawable,
 * without sending any request.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoAdapter.VideoViewHolder;
import synorel.taktak.tok.R;

public class LikeClickListener implements View.OnClickListener {
    public final VideoViewHolder holder;

    public LikeClickListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.bounce));
        Log.d("lplplp", "not mathchhh");
        // parseInt throws NumberFormatException when the label holds anything but a plain integer,
        // for example an empty string.
        int intval = Integer.parseInt(holder.like_txt.getText().toString());
        intval++;
        holder.like_txt.setText(String.valueOf(intval));
        holder.like_image.setImageDrawable(holder.adapter.context.getResources().getDrawable(R.drawable.ic_like_fill));
    }

}
