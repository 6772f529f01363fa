/*
 * Binds a filter row's position and item when it is built, and on a click passes the clicked view,
 * that position and that item to the adapter's item-click listener.
 */
package synorel.taktak.tok.DetailFilterVideo;

import android.view.View;

public class FilterItemClickListener implements View.OnClickListener {

    public final FilterAdapter.ViewHolder viewHolder;

    public final FilterAdapter.OnItemClickListener listener;

    /**
     * Fixed at construction, so a holder rebound to another row needs a new listener to report the
     * new position.
     */
    public final int pos;

    public final ComFilterType item;

    public FilterItemClickListener(final FilterAdapter.ViewHolder viewHolder, final FilterAdapter.OnItemClickListener listener,
                                   final int pos, final ComFilterType item) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.pos = pos;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        this.listener.onItemClick(v, this.pos, this.item);
    }
}
