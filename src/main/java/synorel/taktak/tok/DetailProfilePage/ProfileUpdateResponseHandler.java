/*
 * Handles the reply to a profile edit. On code "200" it copies the username, first name and last
 * name from the fragment's edit fields into shared preferences, updates AppConfig.user_name and
 * leaves the screen through onBackPressed. On other codes it shows the "response" text of the
 * first "msg" entry as a toast.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class ProfileUpdateResponseHandler implements ResponseCallback {
    public final ProfilePageFragment fragment;

    public ProfileUpdateResponseHandler(ProfilePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Responce(String resp) {
        ProgressLoader.cancel_loader();
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String code = jsonObject.optString("code");
            JSONArray jsonArray = jsonObject.optJSONArray("msg");
            if (code.equals("200")) {
                SharedPreferences.Editor edit = AppConfig.sharedPreferences.edit();
                String name = fragment.username_edit.getText().toString();
                // The username is stored with an "@" prefix: "sam" becomes "@sam" and "@sam" stays
                // as it is. An "@" anywhere counts, so "s@m" is also kept unchanged.
                if (!name.contains("@")) {
                    name = "@" + name;
                }
                edit.putString("u_name", name);
                edit.putString("f_name", fragment.firstname_edit.getText().toString());
                edit.putString("l_name", fragment.lastname_edit.getText().toString());
                edit.commit();
                AppConfig.user_name = name;
                fragment.getActivity().onBackPressed();
            } else if (jsonArray != null) {
                JSONObject message = jsonArray.optJSONObject(0);
                Toast.makeText(fragment.context, message.optString("response"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
