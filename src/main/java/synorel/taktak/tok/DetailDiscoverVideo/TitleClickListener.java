/*
 * Click handler set on each hashtag title row; its onClick takes no action, so tapping a title
 * does nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

public class TitleClickListener implements View.OnClickListener {
    public final HashtagListAdapter adapter;

    public TitleClickListener(HashtagListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
    }
}
