/*
 * Forwards each tap on the comment panel's send button to the watch activity's Send_Comment; the
 * listener keeps no state of its own.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.view.View;

/**
 * The comment panel's send button.
 */
public class SendCommentClickListener implements View.OnClickListener {
    public final DetailWatchVideosActivity activity;

    public SendCommentClickListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.Send_Comment();
    }
}
