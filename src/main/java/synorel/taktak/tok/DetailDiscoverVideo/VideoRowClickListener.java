/*
 * Forwards a click to the shared ItemClickListener, passing the position and UserVideoInfo stored
 * at construction and the view that received the click, so that one onItemClick serves every row.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoAdapter.ItemClickListener;
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoAdapter.VideoViewHolder;
import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class VideoRowClickListener implements View.OnClickListener{
    public final VideoViewHolder holder;
    public final ItemClickListener listener;
    public final int position;
    public final UserVideoInfo item;

    /**
     * The holder is kept but onClick does not read it; since position and item never change, a
     * recycled holder must be given a fresh listener to report its new row.
     */
    public VideoRowClickListener(VideoViewHolder holder, ItemClickListener listener, int position, UserVideoInfo item) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position,item,view); // invoke the same listener with new parameters
    }

}
