/*
 * Turns a server reply into grid rows for LikedVideoFragment. On code "200" it merges the
 * fragment's existing user_vides text with the reply's first user_videos array, builds one
 * ModuleHomeGettersetter per video and appends it to data_list, then refreshes the adapter. The
 * owner's name, picture and verified flag come from the userInfo given to the constructor, so
 * every row shows the same owner. Any other code shows the reply's msg as a toast, and malformed
 * JSON is only logged.
 */
package synorel.taktak.tok.DetailProfilePage.LikedVideo;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;

public class LikedVideoResponseParser implements ResponseCallback {

    private final LikedVideoFragment fragment;
    private final JSONObject userInfo;
    private final JSONObject jsonObject;


    public LikedVideoResponseParser(LikedVideoFragment fragment, JSONObject userInfo, JSONObject jsonObject) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.jsonObject = jsonObject;
    }

    @Override
    public void Responce(String response) {

        try {

            JSONObject json = new JSONObject(response);
            // optString yields an empty string when code is absent, so such a reply falls to the
            // toast branch.
            if (json.optString("code").equals("200")) {

                JSONArray msg_response = json.getJSONArray("msg");

                // Only the first element of msg is read; an empty msg array throws JSONException,
                // which is caught below.
                JSONObject data = msg_response.getJSONObject(0);
                // The array is kept as text so its brackets can be cut off and spliced with
                // user_vides.
                fragment.user_vides1 = data.getJSONArray("user_videos").toString();
                fragment.userCombine = "";
                // strip the brackets of both lists and join them into one JSON array
                fragment.user_vides = fragment.user_vides.substring(fragment.user_vides.indexOf("[") + 1, fragment.user_vides.lastIndexOf("]"));
                fragment.user_vides1 = fragment.user_vides1.substring(fragment.user_vides1.indexOf("[") + 1, fragment.user_vides1.lastIndexOf("]"));
                // The comma goes only between two lists that both hold videos.
                String separator = fragment.user_vides.trim().isEmpty() || fragment.user_vides1.trim().isEmpty() ? "" : ",";
                // With user_vides "[{a}]" and user_vides1 "[]" the inner parts are "{a}" and "",
                // so the result is "[{a}]". If user_vides1 is "[{b}]" instead, the result becomes
                // "[{a},{b}]".
                fragment.userCombine = "[" + fragment.user_vides + separator + fragment.user_vides1 + "]";
                JSONArray msg = new JSONArray(fragment.userCombine);
                // An empty merged array shows no_data_layout instead of adding rows.
                if (msg.length() != 0) {
                    fragment.no_data_layout.setVisibility(View.GONE);
                    for (int i = 0; i < msg.length(); i++) {
                        JSONObject video = msg.optJSONObject(i);

                        ModuleHomeGettersetter gettersetter = new ModuleHomeGettersetter();
                        gettersetter.first_name = userInfo.optString("first_name");
                        gettersetter.last_name = userInfo.optString("last_name");
                        gettersetter.profile_pic = userInfo.optString("profile_pic");
                        gettersetter.verified = userInfo.optString("verified");

                        // The counts are copied as strings, exactly as the server sent them.
                        JSONObject count_object = video.optJSONObject("count");
                        gettersetter.like_count = count_object.optString("like_count");
                        gettersetter.video_comment_count = count_object.optString("video_comment_count");
                        gettersetter.views = count_object.optString("view");

                        JSONObject sound_object = video.optJSONObject("sound");


                        // Sound data is optional; rows without it keep the default sound fields of
                        // ModuleHomeGettersetter.
                        if (sound_object != null) {
                            gettersetter.sound_id = sound_object.optString("id");
                            gettersetter.sound_name = sound_object.optString("sound_name");
                            gettersetter.sound_pic = sound_object.optString("thum");
                            JSONObject audio_object = sound_object.optJSONObject("audio_path");
                            gettersetter.sound_url_mp3 = audio_object.optString("mp3");
                            gettersetter.sound_url_acc = audio_object.optString("aac");
                        }

                        gettersetter.video_id = video.optString("id");
                        gettersetter.liked = video.optString("liked");
                        gettersetter.gif = video.optString("gif");
                        gettersetter.video_url = video.optString("video");
                        gettersetter.thum = video.optString("thum");
                        gettersetter.created_date = video.optString("created");
                        gettersetter.video_description = video.optString("description");


                        // Rows are appended to whatever data_list already holds, so a second reply
                        // adds to the list rather than replacing it.
                        fragment.data_list.add(gettersetter);

                    }
                } else {
                    fragment.no_data_layout.setVisibility(View.VISIBLE);
                }
                // This runs in both branches, so the grid redraws whether or not rows were added.
                fragment.adapter.notifyDataSetChanged();
            } else Toast.makeText(fragment.context, "" + json.optString("msg"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            // A parse failure is only logged. The adapter is not notified, and no_data_layout
            // keeps its last state.
            e.printStackTrace();
        }

    }
}
