package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

/**
 * Forwards clicks on the hashtag label to the activity's openTopicVideo.
 */
public class SmallVideoHashtagClickListener implements View.OnClickListener {
    public final SmallVideoPlayerActivity activity;

    public SmallVideoHashtagClickListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked final so a subclass cannot change where the click is sent.
     */
    @Override
    public final void onClick(View view) {
        // The activity is passed as well as the clicked view.
        activity.openTopicVideo(activity, view);
    }
}
