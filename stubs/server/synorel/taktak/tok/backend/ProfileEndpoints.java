// The backend stand-in's endpoints for profiles (see Backend.java): a user's videos and the
// videos they liked (in pages of PAGE_SIZE), each reply {"code":"200","msg":[{"fb_id", "user_info",
// "user_videos":[...]}]} with the videos shaped as in WatchEndpoints.
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProfileEndpoints {

    static final int PAGE_SIZE = 12;

    private ProfileEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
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

    static JSONObject profile(Store store, String fbId, List<JSONObject> videos) throws JSONException {
        JSONObject user = new JSONObject()
                .put("fb_id", fbId)
                .put("user_info", WatchEndpoints.userInfo(store, fbId))
                .put("user_videos", WatchEndpoints.videos(store, videos, fbId));
        return WatchEndpoints.reply(new JSONArray().put(user));
    }
}
