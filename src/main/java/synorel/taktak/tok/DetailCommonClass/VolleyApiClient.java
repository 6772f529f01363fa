/*
 * Sends POST requests through one process-wide RequestQueue in three shapes: a JSON object body,
 * form fields or an empty JSON-typed body, and a call with no parameters. Each method logs its
 * inputs, builds a request whose listeners log the outcome and then forward either the body or the
 * error text to the same ResponseCallback method, sets a timeout and enqueues. Results arrive
 * later on Volley's delivery thread, the main thread by default.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

/**
 * Static helpers that POST to main_url through one shared RequestQueue, delivering the outcome
 * through ResponseCallback.
 */
public class VolleyApiClient {

    /**
     * Created only inside the synchronized queue(), so it is never built twice; read it only
     * through that method.
     */
    private static RequestQueue requestQueue;

    /**
     * The queue every call shares, made on first use from the application context, so its worker
     * threads start once.
     */
    static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Passes the Context to the request, so the appPackage header names this app's package. A null
     * parameter sends no body.
     */
    public static void Call_Api(final Context context, String main_url, JSONObject parameter, final ResponseCallback callback) {
        Log.d(AppConfig.tag, "main url  : " + main_url);
        if (parameter != null) {
            Log.d(AppConfig.tag, "parameter  : " + parameter.toString());
        }
        JsonObjectHeaderRequest volly = new JsonObjectHeaderRequest(Request.Method.POST, main_url, parameter, new JsonObjectResponseListener(main_url, callback), new JsonObjectErrorListener(main_url, callback), context);
        final RequestQueue MyRequestQueue = queue(context);
        // 60000 ms is the first attempt's timeout; each retry lengthens it by the backoff
        // multiplier.
        volly.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(volly);
    }

    /**
     * With a non-null map the fields go as a form body, and JsonStringRequest keeps the form
     * content type. With null, no fields are sent but the body is declared JSON. The callback
     * receives the raw response text.
     */
    public static void Call_ApiString(final Context context, String main_url, final Map<String, String> parameter, final ResponseCallback callback) {
        Log.d(AppConfig.tag, "main url  : " + main_url);
        if (parameter != null) {
            Log.d(AppConfig.tag, "parameter  : " + parameter.toString());
        }
        JsonStringRequest volly = new JsonStringRequest(Request.Method.POST, main_url, new CallbackStringListener(callback), new StringErrorListener(main_url, callback), parameter);
        final RequestQueue MyRequestQueue = queue(context);
        // Twice the timeout used by Call_Api: 120000 ms for the first attempt.
        volly.setRetryPolicy(new DefaultRetryPolicy(120000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(volly);
    }

    /**
     * Posts with no parameters, so the request declares a JSON content type over an empty body;
     * responses are logged under AppConfig.tag plus "response".
     */
    public static void Call_Prority(final Context context, String main_url, final ResponseCallback callback) {

        JsonStringRequest volly=new JsonStringRequest(Request.Method.POST,main_url,new LoggingStringListener(callback),new PriorityErrorListener(main_url,callback));
        final RequestQueue MyRequestQueue = queue(context);
        volly.setRetryPolicy(new DefaultRetryPolicy(120000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(volly);
    }
}
