/*
 * Stores each list reported through DataChangeListener as the activity's mVideoDataList and logs
 * its size.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class VideoDataChangeListener implements DataChangeListener {
    public final SmallVideoPlayerActivity activity;

    public VideoDataChangeListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(ArrayList<UserVideoInfo> list) {
        // The field takes the given list object itself, so later changes to that list show in the
        // activity.
        activity.mVideoDataList = list;
        Log.d("kokoko", "onDataChange onDataEvents" + String.valueOf(list.size()));
    }
}
