// Stand-in backend (see Backend.java): the discover part (hashtags, topic pages, author videos,
// the discover sections). Data: store.hashtags rows {name: "#tag", describe}; store.videos rows in
// the app's UserVideoInfo names (id, url, coverImage, authorId, nickname, avatar, title,
// watchedTime, collectedNum, commentNum, shareNum) plus "hashtag" (a hashtag's name); table
// "banners" rows as BeanBannerHashtag. Media files: WatchEndpoints.media.
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

final class DiscoverEndpoints {

    private DiscoverEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.handle("/api/topic/activityConfig", call -> reply(new JSONArray(store.table("banners").all())));
        backend.handle("/api/topic/v2/hashtagList", call -> {
            JSONArray tags = new JSONArray();
            for (JSONObject tag : page(store.hashtags.all(), call)) {
                JSONArray videos = new JSONArray(store.videos.where("hashtag", tag.getString("name")));
                tags.put(new JSONObject().put("id", tag.get("id")).put("name", tag.getString("name"))
                        .put("viewsNum", sum(videos, "watchedTime")).put("videoList", videos));
            }
            return reply(tags);
        });
        backend.handle("/api/topic/details", call -> {
            JSONObject tag = first(store.hashtags.where("name", call.param("topic")));
            if (tag == null) {
                return new JSONObject().put("code", 404).put("message", "no such topic");
            }
            JSONArray videos = new JSONArray(store.videos.where("hashtag", tag.getString("name")));
            JSONObject info = new JSONObject().put("videoNums", videos.length())
                    .put("collectNums", sum(videos, "collectedNum")).put("commentNums", sum(videos, "commentNum"))
                    .put("coverImage", videos.length() == 0 ? "" : videos.getJSONObject(0).optString("coverImage"))
                    .put("describe", tag.optString("describe"));
            return new JSONObject().put("code", 200).put("message", "ok").put("data", info);
        });
        backend.handle("/api/topic/v2/videoList", call ->
                reply(new JSONArray(page(store.videos.where("hashtag", call.param("topic")), call))));
        backend.handle("/api/media/v2/originalList", call ->
                reply(new JSONArray(page(store.videos.where("authorId", call.param("followUserId")), call))));
        backend.handle("/api/discover", call -> {
            JSONArray sections = new JSONArray();
            for (JSONObject tag : store.hashtags.all()) {
                JSONArray videos = new JSONArray();
                for (JSONObject video : store.videos.where("hashtag", tag.getString("name"))) {
                    videos.put(new JSONObject().put("id", video.get("id")).put("video", video.optString("url"))
                            .put("thum", video.optString("coverImage")).put("gif", video.optString("coverImage"))
                            .put("description", video.optString("title"))
                            .put("user_info", new JSONObject().put("fb_id", video.opt("authorId"))
                                    .put("username", video.optString("nickname")).put("profile_pic", video.optString("avatar")))
                            .put("sound", new JSONObject().put("sound_name", video.optString("nickname"))));
                }
                sections.put(new JSONObject().put("section_name", tag.getString("name")).put("sections_videos", videos));
            }
            return new JSONObject().put("code", "200").put("msg", sections);
        });
    }

    /** {code: 200, msg, data: [...]}, the list replies' envelope. */
    private static JSONObject reply(JSONArray data) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data);
    }

    /** The rows of page pageIndex (from 1) of pageSize rows. */
    private static List<JSONObject> page(List<JSONObject> rows, Backend.Call call) {
        int size = Integer.parseInt(call.param("pageSize", "12"));
        int from = Math.max(0, (Integer.parseInt(call.param("pageIndex", "1")) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int sum(JSONArray rows, String field) {
        int total = 0;
        for (int i = 0; i < rows.length(); i++) {
            total += rows.optJSONObject(i).optInt(field);
        }
        return total;
    }
}
