/*
 * Handles the server reply to a profile picture upload and closes the progress loader. On code
 * "200" it stores the new picture URL in shared preferences and AppConfig, loads it into the
 * fragment's profile image and shows a confirmation toast. Any other code gets no feedback beyond
 * the closed loader.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;
import synorel.taktak.tok.R;

public class ProfilePicResponseHandler implements ResponseCallback {
    public final ProfilePageFragment fragment;

    public ProfilePicResponseHandler(ProfilePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Responce(String resp) {
        // The loader is closed before parsing, so it goes away even when the body is not valid
        // JSON.
        ProgressLoader.cancel_loader();
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String code = jsonObject.optString("code");
            JSONArray jsonArray = jsonObject.optJSONArray("msg");
            if (code.equals("200")) {
                // The first element of the "msg" array holds the updated user record.
                JSONObject user = jsonArray.optJSONObject(0);
                // commit writes synchronously, so the stored URL is saved before the image starts
                // loading.
                AppConfig.sharedPreferences.edit().putString("u_pic", user.optString("profile_pic")).commit();
                AppConfig.user_pic = user.optString("profile_pic");
                Log.d("tictic_ profile", "------" + user.optString("profile_pic"));
                // Picasso is called only for a non-empty URL; an empty one leaves the current
                // image in place.
                if (AppConfig.user_pic != null && !AppConfig.user_pic.equals("")) {
                    RequestCreator load = Picasso.with(fragment.context).load(AppConfig.user_pic);
                    load.placeholder(fragment.context.getResources().getDrawable(R.drawable.profile_image_placeholder));
                    // Resizing to 200x200 and then center-cropping fills the square without
                    // distortion, trimming the longer side.
                    load.resize(200, 200);
                    load.centerCrop();
                    load.into(fragment.profile_image);
                }
                Toast.makeText(fragment.context, "Image Update Successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
