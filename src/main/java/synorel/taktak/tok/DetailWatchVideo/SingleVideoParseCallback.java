package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

/**
 * Carries the row position so the single-video response updates the row that made the request.
 */
public class SingleVideoParseCallback implements ResponseCallback {
    public final DetailWatchVideosActivity activity;
    public final int position;

    public SingleVideoParseCallback(DetailWatchVideosActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void Responce(String response) {
        // The position is captured at request time, so it may not match the current page when the
        // reply arrives.
        activity.Singal_Video_Parse_data(position, response);
    }
}
