/*
 * An ArrayDataCallback whose three methods all ignore their arguments, so the request it is passed
 * to gets no follow-up on data, failure or success.
 */
package synorel.taktak.tok.DetailWatchVideo;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.ArrayDataCallback;

public class EmptyCommentCallback implements ArrayDataCallback {
    public final DetailWatchVideosActivity activity;

    public EmptyCommentCallback(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ArrayData(ArrayList Array_Data) {
    }

    @Override
    public void OnFail(String fail) {
    }

    @Override
    public void OnSuccess(String success) {
    }
}
