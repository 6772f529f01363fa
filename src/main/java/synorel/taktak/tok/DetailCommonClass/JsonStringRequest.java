package synorel.taktak.tok.DetailCommonClass;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * StringRequest that declares a JSON content type, so the server parses the body as JSON rather
 * than form data. Made with a Map of form fields, it sends those as a form instead.
 */
final public class JsonStringRequest extends StringRequest {

    final public Map<String, String> params;

    public JsonStringRequest(int method, String url,Response.Listener<String> listener,Response.ErrorListener errorListener) {
        this(method, url, listener, errorListener, null);
    }

    public JsonStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url,listener,errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return params == null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }
}
