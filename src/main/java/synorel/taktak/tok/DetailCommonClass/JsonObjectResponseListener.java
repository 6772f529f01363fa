/*
 * Volley success listener that logs the JSON reply under a tag ending in the request URL's last
 * path segment, then passes it on to the ResponseCallback.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final public class JsonObjectResponseListener implements Response.Listener<JSONObject> {

    final public String url;
    final public ResponseCallback callback;

    public JsonObjectResponseListener(String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        String[] temp = url.split("/");
        Log.d(AppConfig.tag+temp[temp.length-1], response.toString());
        // The callback receives the JSON serialised back to a string, not the JSONObject itself.
        if (callback!=null)
            callback.Responce(response.toString());
    }
}
