/*
 * Click handler for a cover that reads the adapter's mItemClickCallback at click time and forwards
 * the tap to it, doing nothing when that field is null.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

public class CoverClickListener implements View.OnClickListener {
    public final HashtagContentAdapter adapter;

    public CoverClickListener(HashtagContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        ItemClickCallback callback = this.adapter.mItemClickCallback;
        if (callback != null) {
            callback.onItemClick();
        }

    }
}
