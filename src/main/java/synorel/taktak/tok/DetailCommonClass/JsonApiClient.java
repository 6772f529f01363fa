/*
 * POSTs a JSON object to a URL through the queue shared with VolleyApiClient and reports the
 * outcome, either the response body or the error text, through the same ResponseCallback method.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

public class JsonApiClient {

    public static void Call_Api(final Context context, String main_url, JSONObject parameter, final ResponseCallback callback) {
        Log.d("jojojo", "main url  : " + main_url);
        if (parameter != null) {
            Log.d("jojojo", "parameter  : " + parameter.toString());
        }
        // Built without a Context, so the appPackage header carries JsonObjectHeaderRequest's
        // fixed name rather than this app's package.
        JsonObjectHeaderRequest volly = new JsonObjectHeaderRequest(Request.Method.POST, main_url, parameter, new JsonObjectResponseListener(main_url, callback), new JsonObjectErrorListener(main_url, callback));
        final RequestQueue MyRequestQueue = VolleyApiClient.queue(context);
        // 60000 ms is the first attempt's timeout; Volley grows it by the backoff multiplier on
        // each retry.
        volly.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(volly);
    }
}
