/*
 * Hands the raw comment-list reply to the watch activity, which parses it into the comment panel's
 * list; nothing is checked here.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

/**
 * Passes the comment list reply to the activity's parser.
 */
public class CommentListCallback implements ResponseCallback {
    public final DetailWatchVideosActivity activity;

    public CommentListCallback(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Responce(String response) {
        activity.Parse_comments(response);
    }
}
