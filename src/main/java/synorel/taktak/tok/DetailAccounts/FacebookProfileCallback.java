/*
 * Takes the Graph API profile reply, closes the loader shown before the request, fills in missing
 * names, and hands the Facebook id, the names and a picture address built from the id to the
 * activity.
 */
package synorel.taktak.tok.DetailAccounts;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.R;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    private final FirebaseAuthListener listener;
    private final String userId;
    public FacebookProfileCallback(FirebaseAuthListener listener, String userId) {
        this.listener = listener;
        this.userId = userId;
    }
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        ProgressLoader.cancel_loader();
        Log.d("resp",object.toString());
        String firstname=""+object.optString("first_name");
        String lastname=""+object.optString("last_name");

        // An empty result and the text "null" both mean no name; the first name then becomes the
        // app name, and the last name is left empty.
        if (firstname.equals("")|| firstname.equals("null")){
            firstname=listener.activity.getResources().getString(R.string.app_name);
        }

        if(lastname.equals("")||lastname.equals("null")){
            lastname="";
        }

        listener.activity.Change_Url_to_base64("" + userId, firstname, lastname, "https://graph.facebook.com/" + userId + "/picture?width=500&width=500", "facebook");
    }
}
