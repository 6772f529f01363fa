/*
 * Error listener for VolleyApiClient.Call_ApiString that logs the failure under a tag ending in
 * the URL's last path segment, then gives the error text to the callback.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final public class StringErrorListener implements Response.ErrorListener {

    final public String url;
    final public ResponseCallback callback;

    public StringErrorListener(String url, ResponseCallback callback) {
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
