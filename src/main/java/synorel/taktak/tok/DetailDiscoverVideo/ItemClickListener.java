/*
 * Click handler for a video cover that passes the view, the position captured when it was bound
 * and the video to VideoCoverAdapter.handleItemClick, which calls the adapter's listener if one is
 * set.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class ItemClickListener implements View.OnClickListener {
    public final VideoCoverAdapter adapter;
    public final int position;
    public final UserVideoInfo info;

    public ItemClickListener(VideoCoverAdapter adapter, int position, UserVideoInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public final void onClick(View it) {
        VideoCoverAdapter.handleItemClick(adapter, position, info, it);
    }
}
