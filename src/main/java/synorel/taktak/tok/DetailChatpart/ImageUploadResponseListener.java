package synorel.taktak.tok.DetailChatpart;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;
import synorel.taktak.tok.R;

/**
 * The backend's reply to a picture upload: {"code":"200","msg":<its address>} sends the image
 * message; anything else tells the user it was not sent.
 */
public class ImageUploadResponseListener implements ResponseCallback {

    public final ChatDetailActivity activity;

    public ImageUploadResponseListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Responce(String resp) {
        ProgressLoader.cancel_loader();
        try {
            JSONObject json = new JSONObject(resp);
            if (json.optString("code").equals("200")) {
                activity.SendImage(json.getString("msg"));
                return;
            }
        } catch (JSONException e) {
            // not sent, as below
        }
        Toast.makeText(activity, R.string.chat_image_not_sent, Toast.LENGTH_SHORT).show();
    }
}
