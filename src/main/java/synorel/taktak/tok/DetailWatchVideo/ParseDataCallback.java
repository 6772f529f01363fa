/*
 * Hands a raw string response straight to the activity's Parse_data, which does all the parsing;
 * nothing else happens here.
 */
package synorel.taktak.tok.DetailWatchVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class ParseDataCallback implements ResponseCallback {
    public final DetailWatchVideosActivity activity;

    public ParseDataCallback(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Responce(String response) {
        activity.Parse_data(response);
    }
}
