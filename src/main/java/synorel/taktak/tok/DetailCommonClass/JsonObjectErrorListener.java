/*
 * Volley error listener that logs a failure under a tag ending in the request URL's last path
 * segment, then passes the error's text to the ResponseCallback.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final public class JsonObjectErrorListener implements Response.ErrorListener {

    final public String url;
    final public ResponseCallback callback;

    public JsonObjectErrorListener(String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String[] temp = url.split("/");
        Log.d(AppConfig.tag+temp[temp.length-1],error.toString());
        if (callback!=null)
            callback.Responce(error.toString());
    }
}
