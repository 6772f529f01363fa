package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

/**
 * Forwards clicks to the activity's shared init-view handler.
 */
public class InitViewClickListener2 implements View.OnClickListener {
    public final SmallVideoPlayerActivity activity;

    public InitViewClickListener2(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is passed as well as the clicked view.
        activity.openTopicVideo(activity, view);
    }
}
