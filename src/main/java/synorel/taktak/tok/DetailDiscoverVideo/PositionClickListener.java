/*
 * Click handler for a thumbnail in DiscoverSectionAdapter's horizontal list. It keeps the row's
 * data list and position from bind time and forwards both to the section adapter's item-click
 * listener, reached through the holder's horizontalAdapter and sectionAdapter.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

import java.util.ArrayList;

import synorel.taktak.tok.DetailDiscoverVideo.DiscoverSectionAdapter.HorizontalVideoAdapter.ThumbnailViewHolder;

public class PositionClickListener implements View.OnClickListener {

    public final ThumbnailViewHolder holder;
    public final ArrayList dataList;
    public final int position;

    public PositionClickListener(ThumbnailViewHolder holder, ArrayList dataList, int position) {

        this.holder = holder;
        this.dataList = dataList;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.horizontalAdapter.sectionAdapter.listener.onItemClick(dataList, position);
    }
}
