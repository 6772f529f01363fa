package synorel.taktak.tok.DetailCommonClass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands a backend reply {"code":"200","msg":[...]} on to an ArrayDataCallback: on code 200 the
 * reply text to OnSuccess and the msg entries to ArrayData, else the reply text to OnFail.
 */
public class ArrayDataResponseListener implements ResponseCallback {
    public final ArrayDataCallback callback;

    public ArrayDataResponseListener(ArrayDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void Responce(String resp) {
        JSONObject json;
        try {
            json = new JSONObject(resp);
        } catch (Exception e) {
            callback.OnFail(resp);
            return;
        }
        if (!json.optString("code").equals("200")) {
            callback.OnFail(resp);
            return;
        }
        callback.OnSuccess(resp);
        ArrayList<Object> list = new ArrayList<>();
        JSONArray msg = json.optJSONArray("msg");
        for (int i = 0; msg != null && i < msg.length(); i++) {
            list.add(msg.opt(i));
        }
        callback.ArrayData(list);
    }
}
