/*
 * Volley success listener that logs each response body under AppConfig.tag plus "response", then
 * forwards the body to the ResponseCallback unless that callback is null.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.util.Log;

import com.android.volley.Response;

final public class LoggingStringListener implements Response.Listener<String> {

    final public ResponseCallback callback;

    public LoggingStringListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Log.d(AppConfig.tag+"response", response);
        if (callback!=null)
            callback.Responce(response);
    }
}
