/*
 * Click handler that finishes the TopicVideoActivity passed to its constructor, closing that
 * screen from whichever view it is attached to.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

public class ActivityCloseListener implements View.OnClickListener {
    public final TopicVideoActivity activity;

    public ActivityCloseListener(TopicVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
