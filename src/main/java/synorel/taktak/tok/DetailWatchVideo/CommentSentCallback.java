/*
 * Resets the comment input after a comment is sent. It then passes the current video's comment
 * count, plus one, back to the activity through onDataSent.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.view.View;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.ArrayDataCallback;

public class CommentSentCallback implements ArrayDataCallback {
    public final DetailWatchVideosActivity activity;

    public CommentSentCallback(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ArrayData(ArrayList Array_Data) {
        activity.message_edit.setText(null);
        activity.send_progress.setVisibility(View.GONE);
        activity.send_btn.setVisibility(View.VISIBLE);

        // The count is stored as a string on the item at currentPage, and parseInt throws on a
        // non-numeric value. Example: "7" becomes 8, which is reported as "8".
        int previous_count = Integer.parseInt(activity.data_list.get(activity.currentPage).video_comment_count);
        String updated_count = String.valueOf(previous_count + 1);

        activity.onDataSent(updated_count);
    }

    @Override
    public void OnFail(String fail) {
    }

    @Override
    public void OnSuccess(String success) {
    }
}
