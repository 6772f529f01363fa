package synorel.taktak.tok.DetailCommonClass;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * StringRequest that declares a JSON content type, so the server parses the body as JSON rather
 * than form data.
 */
final public class JsonStringRequest extends StringRequest {

    public JsonStringRequest(int method, String url,Response.Listener<String> listener,Response.ErrorListener errorListener) {
        super(method, url,listener,errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
