// The backend stand-in's endpoints for the watch feed (see Backend.java): the video list, one
// video, like, the comments and sending one, the videos of a sound, and the media bytes (videos,
// pictures) that the store holds under /media/.
//
// Store rows read here: users {fb_id, first_name, last_name, username, profile_pic, verified};
// videos {id, fb_id, description, video, thum, gif, sound_id, view, created}; likes {fb_id,
// video_id}; comments {fb_id, video_id, comments, created}; sounds {id, sound_name, thum, mp3, aac};
// media {path, type, bytes}. Replies are {"code":"200","msg":[...]}, a video as the app parses it.
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class WatchEndpoints {

    private WatchEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.handle("/api/showAllVideos", call -> reply(videos(store, store.videos.all(), call.param("fb_id"))));
        backend.handle("/api/showVideoDetail", call -> {
            JSONObject video = store.videos.get(call.param("video_id"));
            return video == null ? error("no video") : reply(new JSONArray().put(video(store, video, call.param("fb_id"))));
        });
        backend.handle("/api/likeDislikeVideo", call -> {
            String fbId = call.param("fb_id");
            String videoId = call.param("video_id");
            if (store.videos.get(videoId) == null) return error("no video");
            store.likes.remove("key", fbId + "/" + videoId);
            if ("1".equals(call.param("action"))) {
                store.likes.insert("key", fbId + "/" + videoId, "fb_id", fbId, "video_id", videoId);
            }
            return reply(new JSONArray().put(new JSONObject().put("response", "1".equals(call.param("action")) ? "liked" : "unliked")));
        });
        backend.handle("/api/showVideoComments", call -> reply(comments(store, call.param("video_id"))));
        backend.handle("/api/postComment", call -> {
            String videoId = call.param("video_id");
            String comment = call.param("comment", "");
            if (store.videos.get(videoId) == null || comment.trim().isEmpty()) return error("no comment");
            store.comments.insert("fb_id", call.param("fb_id"), "video_id", videoId, "comments", comment, "created", now());
            return reply(comments(store, videoId));
        });
        backend.handle("/api/getVideosBySound", call -> reply(videos(store, store.videos.where("sound_id", call.param("sound_id")), call.param("fb_id"))));
        backend.handle("/media/", call -> {
            List<JSONObject> found = store.table("media").where("path", call.path);
            if (found.isEmpty()) return new Backend.Reply(404, "text/plain", "no media " + call.path);
            return new Backend.Reply(200, found.get(0).getString("type"), (byte[]) found.get(0).get("bytes"));
        });
    }

    /** Stores the bytes under /media/name and gives their address. */
    public static String media(Backend backend, String name, String type, byte[] bytes) {
        backend.store.table("media").insert("path", "/media/" + name, "type", type, "bytes", bytes);
        return backend.url() + "media/" + name;
    }

    static JSONObject reply(JSONArray msg) throws JSONException {
        return new JSONObject().put("code", "200").put("msg", msg);
    }

    static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("code", "201").put("msg", message);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The user's public fields, as user_info. */
    static JSONObject userInfo(Store store, String fbId) throws JSONException {
        JSONObject info = new JSONObject();
        List<JSONObject> users = store.users.where("fb_id", fbId);
        JSONObject user = users.isEmpty() ? new JSONObject() : users.get(0);
        for (String field : new String[]{"fb_id", "first_name", "last_name", "username", "profile_pic", "verified"}) {
            info.put(field, user.optString(field));
        }
        return info;
    }

    static JSONArray videos(Store store, List<JSONObject> rows, String viewer) throws JSONException {
        JSONArray videos = new JSONArray();
        for (JSONObject row : rows) {
            videos.put(video(store, row, viewer));
        }
        return videos;
    }

    /** A stored video with its uploader, counts, the viewer's like and its sound. */
    static JSONObject video(Store store, JSONObject row, String viewer) throws JSONException {
        String id = row.optString("id");
        JSONObject video = new JSONObject()
                .put("id", id)
                .put("fb_id", row.optString("fb_id"))
                .put("user_info", userInfo(store, row.optString("fb_id")))
                .put("count", new JSONObject()
                        .put("like_count", String.valueOf(store.likes.where("video_id", id).size()))
                        .put("video_comment_count", String.valueOf(store.comments.where("video_id", id).size()))
                        .put("view", row.optString("view", "0")))
                .put("liked", store.likes.where("key", viewer + "/" + id).isEmpty() ? "0" : "1")
                .put("video", row.optString("video"))
                .put("thum", row.optString("thum"))
                .put("gif", row.optString("gif"))
                .put("description", row.optString("description"))
                .put("created", row.optString("created"));
        JSONObject sound = store.sounds.get(row.optString("sound_id"));
        if (sound != null) {
            video.put("sound", new JSONObject()
                    .put("id", sound.optString("id"))
                    .put("sound_name", sound.optString("sound_name"))
                    .put("thum", sound.optString("thum"))
                    .put("audio_path", new JSONObject().put("mp3", sound.optString("mp3")).put("aac", sound.optString("aac"))));
        }
        return video;
    }

    static JSONArray comments(Store store, String videoId) throws JSONException {
        JSONArray comments = new JSONArray();
        for (JSONObject row : store.comments.where("video_id", videoId)) {
            comments.put(new JSONObject()
                    .put("video_id", videoId)
                    .put("fb_id", row.optString("fb_id"))
                    .put("comments", row.optString("comments"))
                    .put("created", row.optString("created"))
                    .put("user_info", userInfo(store, row.optString("fb_id"))));
        }
        return comments;
    }
}
