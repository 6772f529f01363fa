// The backend stand-in's endpoints for users and profiles (see Backend.java): signup (a new user
// is made, a known one signs in again the way it signed up), the user's data, edit profile (a username that another user
// has is refused), picture upload (a base64 JPEG, kept as media), the privacy policy page, a user's
// videos and the videos they liked (in pages of PAGE_SIZE), the last two as {"code":"200","msg":
// [{"fb_id", "user_info", "user_videos":[...]}]} with the videos shaped as in WatchEndpoints.
// Refusals are {"code":"201","msg":[{"response": why}]}.
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class ProfileEndpoints {

    static final int PAGE_SIZE = 12;

    private ProfileEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.handle("/api/signup", call -> {
            String fbId = call.param("fb_id", "");
            if (fbId.isEmpty()) return refuse("No account id");
            JSONObject user = user(store, fbId);
            String type = call.param("signup_type", "");
            if (user != null && !user.optString("signup_type").equals(type)) {
                return refuse("This account signs in with " + user.optString("signup_type"));
            }
            if (user == null) {
                String first = call.param("first_name", "");
                String last = call.param("last_name", "");
                user = store.users.insert("fb_id", fbId, "first_name", first, "last_name", last,
                        "username", "@" + (first + last).toLowerCase().replace(" ", "") + store.users.size(),
                        "signup_type", type, "verified", "0",
                        "profile_pic", picture(backend, fbId, call.param("profile_pic", "")));
            }
            return WatchEndpoints.reply(new JSONArray().put(user));
        });
        backend.handle("/api/get_user_data", call -> {
            JSONObject user = user(store, call.param("fb_id"));
            return user == null ? refuse("No such user") : WatchEndpoints.reply(new JSONArray().put(user));
        });
        backend.handle("/api/edit_profile", call -> {
            JSONObject user = user(store, call.param("fb_id"));
            if (user == null) return refuse("No such user");
            String username = call.param("username", "");
            if (username.trim().isEmpty()) return refuse("Enter a username");
            for (JSONObject other : store.users.where("username", username)) {
                if (other != user) return refuse("This username is already taken");
            }
            user.put("username", username).put("first_name", call.param("first_name", "")).put("last_name", call.param("last_name", ""));
            return WatchEndpoints.reply(new JSONArray().put(user));
        });
        backend.handle("/api/uploadImage", call -> {
            JSONObject user = user(store, call.param("fb_id"));
            String image = call.param("image", "");
            if (user == null || image.isEmpty()) return refuse("No picture");
            user.put("profile_pic", picture(backend, call.param("fb_id"), image));
            return WatchEndpoints.reply(new JSONArray().put(new JSONObject().put("profile_pic", user.getString("profile_pic"))));
        });
        backend.handle("/privacy_policy", call -> new Backend.Reply(200, "text/html",
                "<html><body><h1>Privacy Policy</h1><p>Your name and picture are kept to show your profile.</p></body></html>"));
        backend.handle("/api/showMyAllVideos", call -> {
            String fbId = call.param("fb_id");
            return profile(store, fbId, store.videos.where("fb_id", fbId));
        });
        backend.handle("/api/my_liked_video", call -> {
            String fbId = call.param("fb_id");
            int page = Integer.parseInt(call.param("page", "1"));
            List<JSONObject> liked = new ArrayList<>();
            for (JSONObject like : store.likes.where("fb_id", fbId)) {
                JSONObject video = store.videos.get(like.optString("video_id"));
                if (video != null) liked.add(video);
            }
            int from = Math.min(liked.size(), (page - 1) * PAGE_SIZE);
            return profile(store, fbId, liked.subList(from, Math.min(liked.size(), from + PAGE_SIZE)));
        });
    }

    static JSONObject user(Store store, String fbId) {
        List<JSONObject> users = store.users.where("fb_id", fbId);
        return users.isEmpty() ? null : users.get(0);
    }

    static JSONObject refuse(String why) throws JSONException {
        return new JSONObject().put("code", "201").put("msg", new JSONArray().put(new JSONObject().put("response", why)));
    }

    /** Keeps a base64 picture as media and gives its address ("" for none). */
    static String picture(Backend backend, String fbId, String base64) {
        if (base64.isEmpty()) return "";
        String name = "user_" + fbId.replaceAll("[^A-Za-z0-9]", "_") + "_" + backend.store.table("media").size() + ".jpg";
        return WatchEndpoints.media(backend, name, "image/jpeg", Base64.getMimeDecoder().decode(base64));
    }

    static JSONObject profile(Store store, String fbId, List<JSONObject> videos) throws JSONException {
        JSONObject user = new JSONObject()
                .put("fb_id", fbId)
                .put("user_info", WatchEndpoints.userInfo(store, fbId))
                .put("user_videos", WatchEndpoints.videos(store, videos, fbId));
        return WatchEndpoints.reply(new JSONArray().put(user));
    }
}
