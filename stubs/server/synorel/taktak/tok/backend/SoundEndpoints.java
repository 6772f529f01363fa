// Backend stand-in (see Backend.java): the favourite sounds of SoundListFragment. A sound is a row
// of store.sounds as WatchEndpoints reads it (sound_name, description, thum, mp3, aac: the
// addresses of its files, e.g. under /media/); a favourite is a row of table "fav_sounds" (fb_id,
// sound_id).
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class SoundEndpoints {

    static void register(Backend backend) {
        Store.Table favourites = backend.store.table("fav_sounds");
        // {"code":"200","msg":[{id, sound_name, description, thum, audio_path:{mp3, aac}}, ...]}
        backend.handle("/api/my_FavSound", call -> {
            JSONArray msg = new JSONArray();
            for (JSONObject favourite : favourites.where("fb_id", call.param("fb_id"))) {
                JSONObject sound = backend.store.sounds.get(favourite.opt("sound_id"));
                if (sound != null) {
                    msg.put(new JSONObject()
                            .put("id", sound.opt("id"))
                            .put("sound_name", sound.optString("sound_name"))
                            .put("description", sound.optString("description"))
                            .put("thum", sound.optString("thum"))
                            .put("audio_path", new JSONObject().put("mp3", sound.optString("mp3")).put("aac", sound.optString("aac"))));
                }
            }
            return WatchEndpoints.reply(msg);
        });
        // Takes sound_id off the favourites of fb_id.
        backend.handle("/api/fav_sound", call -> {
            for (JSONObject favourite : favourites.where("fb_id", call.param("fb_id"))) {
                if (favourite.optString("sound_id").equals(call.param("sound_id"))) {
                    favourites.remove("id", favourite.opt("id"));
                }
            }
            return WatchEndpoints.reply(new JSONArray());
        });
    }
}
