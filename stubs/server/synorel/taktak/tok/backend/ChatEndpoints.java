// The chat's part of the backend stand-in: POST api/uploadChatImage {"fb_id", "image": a base64
// JPEG} keeps the picture (table chat_files) and answers {"code":"200","msg":<its address>}, or
// code "201" without a picture; GET chat_files/<id> gives a kept file back.
package synorel.taktak.tok.backend;

import org.json.JSONObject;

import java.util.Base64;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(Backend backend) {
        backend.handle("/api/uploadChatImage", call -> {
            String image = call.param("image", "");
            if (image.isEmpty()) {
                return new JSONObject().put("code", "201").put("msg", "no picture");
            }
            JSONObject file = backend.store.table("chat_files").insert("fb_id", call.param("fb_id"), "type", "image/jpeg", "data", image);
            return new JSONObject().put("code", "200").put("msg", backend.url() + "chat_files/" + file.get("id"));
        });
        backend.handle("/chat_files/", call -> {
            JSONObject file = backend.store.table("chat_files").get(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (file == null) {
                return new Backend.Reply(404, "text/plain", "no such file");
            }
            return new Backend.Reply(200, file.getString("type"), Base64.getMimeDecoder().decode(file.getString("data")));
        });
    }
}
