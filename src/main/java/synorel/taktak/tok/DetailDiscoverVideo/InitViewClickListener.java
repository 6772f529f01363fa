package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

/**
 * Forwards a click on the hashtag label to the activity's openTopicVideo, passing the activity
 * itself as the first argument.
 */
public class InitViewClickListener implements View.OnClickListener {
    public final SmallVideoPlayerDiscover activity;

    public InitViewClickListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openTopicVideo(activity, view);
    }
}
