/*
 * Volley request that sends a JSON object body and parses a JSON object reply, adding the same two
 * headers to each call; VolleyApiClient and JsonApiClient build it.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JsonObjectRequest that adds fixed identification headers to every call; made with a Context, it
 * names the running app's own package instead of the fixed one.
 */
final public class JsonObjectHeaderRequest extends JsonObjectRequest {

    /**
     * Null when the five-argument constructor is used; getHeaders checks it on every call.
     */
    final public Context context;

    public JsonObjectHeaderRequest(int method, String url, JSONObject jsonRequest,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, listener, errorListener, null);
    }

    public JsonObjectHeaderRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Context context) {
        super(method, url,jsonRequest,listener,errorListener);
        this.context = context;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Builds a new map each time and returns only these two entries, so it replaces rather than
     * extends the base request's headers, and the map is logged whenever Volley asks for headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("companyId", "1");
        headers.put("appPackage", context == null ? "com.example.shots.video" : context.getPackageName());
        Log.d("jojojo", "get header : " + headers.toString());
        return headers;
    }
}
