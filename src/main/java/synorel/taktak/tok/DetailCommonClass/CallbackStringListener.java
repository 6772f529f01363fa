/*
 * Volley success listener that hands the raw response body straight to a ResponseCallback; a null
 * callback silently drops the response.
 */
package synorel.taktak.tok.DetailCommonClass;

import com.android.volley.Response;

final public class CallbackStringListener implements Response.Listener<String> {

    final public ResponseCallback callback;

    public CallbackStringListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (callback!=null)
            callback.Responce(response);
    }
}
