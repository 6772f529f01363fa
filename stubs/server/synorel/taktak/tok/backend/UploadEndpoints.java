// Backend stand-in (see Backend.java): a posted video (DetailPostVideoActivity's multipart form to
// api/uploadVideo). Its video, thumbnail and GIF go to the media that WatchEndpoints serves, and
// the video becomes a row of store.videos (fb_id, description, created, video, thum, gif: their
// addresses, sound_id), which the feeds and the profile list.
package synorel.taktak.tok.backend;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class UploadEndpoints {

    static void register(Backend backend) {
        backend.handle("/api/uploadVideo", call -> {
            Map<String, String> fields = new HashMap<>();
            for (String part : parts(call)) {
                int end = part.indexOf("\r\n\r\n");
                String headers = part.substring(0, end);
                byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = value(headers, "name");
                String filename = value(headers, "filename");
                if (filename == null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String extension = filename.substring(Math.max(0, filename.lastIndexOf('.')));
                    fields.put(name, WatchEndpoints.media(backend, UUID.randomUUID() + extension,
                            String.valueOf(URLConnection.guessContentTypeFromName(filename)), content));
                }
            }
            if (fields.get("file_data") == null) {
                return new Backend.Reply(400, "text/plain", "no video");
            }
            backend.store.videos.insert("fb_id", fields.get("fb_id"), "description", fields.get("description"),
                    "created", fields.get("created"), "video", fields.get("file_data"), "thum", fields.get("image_data"),
                    "gif", fields.get("gif_data"), "sound_id", fields.get("soundid"));
            // The one reply that the app takes for success.
            return new Backend.Reply(200, "text/plain", "Your Video is uploaded Successfully");
        });
    }

    /** The parts of a multipart/form-data body, each as headers, blank line, content, CRLF. */
    private static String[] parts(Backend.Call call) {
        String boundary = "--" + String.valueOf(call.header("Content-Type")).replaceAll(".*boundary=([^;\\s]+).*", "$1");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        body = body.substring(body.indexOf(boundary) + boundary.length(), body.lastIndexOf(boundary + "--"));
        String[] parts = body.split(Pattern.quote(boundary));
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].substring(2);
        }
        return parts;
    }

    /** The value of name="..." in a part's headers, or null. */
    private static String value(String headers, String name) {
        int start = headers.indexOf(" " + name + "=\"");
        if (start < 0) {
            return null;
        }
        start += name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
