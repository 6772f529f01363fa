// Stand-in for instagram.com (can't be reached here), served through SiteProxy, answering from the
// users, posts and stories it holds:
// - login page http://www.instagram.com/accounts/login/: a form; a right user name and password
//   set the cookies sessionid, ds_user_id and csrftoken and send the browser to the home page;
// - a post http://www.instagram.com/p/<code>/ (also /reel/, /tv/) with ?__a=1: the post as JSON
//   {"graphql":{"shortcode_media":{...}}}, one media, or several as edge_sidecar_to_children; each
//   photo has display_resources (largest last), each video a video_url. A private post answers
//   only the cookie of a logged-in session (else 404), an unknown one 404;
// - the media files at http://www.instagram.com/media/...;
// - the stories tray http://i.instagram.com/api/v1/feed/reels_tray/: the users holding stories, for
//   a logged-in session only (else 403).
package synorel.taktak.tok.sites;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InstagramSite implements SiteProxy.Site {
    public static final String BASE = "http://www.instagram.com";
    private static final int[] SIZES = {640, 750, 1080};

    /** One photo or video of a post. */
    public static final class Media {
        final boolean video;
        final byte[] bytes;

        private Media(boolean video, byte[] bytes) {
            this.video = video;
            this.bytes = bytes;
        }
    }

    private static final class Post {
        final boolean privatePost;
        final Media[] media;

        Post(boolean privatePost, Media[] media) {
            this.privatePost = privatePost;
            this.media = media;
        }
    }

    private static InstagramSite running;

    private final Map<String, String[]> users = new ConcurrentHashMap<>(); // name -> {password, id}
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // sessionid -> user id
    private final Map<String, Post> posts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // media path -> bytes
    private final List<String> storyUsers = new CopyOnWriteArrayList<>();
    /** The user id of each session that asked for the stories tray, in order. */
    public final List<String> trayAskedBy = new CopyOnWriteArrayList<>();

    /** The running site with nothing held, reached through the started SiteProxy. */
    public static synchronized InstagramSite start() throws IOException {
        if (running == null) {
            running = new InstagramSite();
            SiteProxy.start().add(running, "www.instagram.com", "instagram.com", "i.instagram.com");
        }
        SiteProxy.start();
        running.users.clear();
        running.sessions.clear();
        running.posts.clear();
        running.files.clear();
        running.storyUsers.clear();
        running.trayAskedBy.clear();
        return running;
    }

    public static Media photo(byte[] bytes) {
        return new Media(false, bytes);
    }

    public static Media video(byte[] bytes) {
        return new Media(true, bytes);
    }

    /** Holds a user; returns the user's id. */
    public String addUser(String name, String password) {
        String id = String.valueOf(1000 + users.size());
        users.put(name, new String[]{password, id});
        return id;
    }

    public void addStory(String userName) {
        storyUsers.add(userName);
    }

    /** Holds a post of the given media; returns its link. */
    public String addPost(String code, boolean privatePost, Media... media) {
        posts.put(code, new Post(privatePost, media));
        for (int i = 0; i < media.length; i++) {
            if (media[i].video) {
                files.put(mediaPath(code, i, 0), media[i].bytes);
            } else {
                for (int size : SIZES) {
                    files.put(mediaPath(code, i, size), media[i].bytes);
                }
            }
        }
        return BASE + "/p/" + code + "/?utm_source=ig_web_copy_link";
    }

    private static String mediaPath(String code, int index, int size) {
        return size == 0 ? "/media/" + code + "_" + index + ".mp4" : "/media/" + code + "_" + index + "_" + size + ".jpg";
    }

    @Override
    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] segments = path.split("/");
        try {
            if (path.startsWith("/accounts/login")) {
                login(exchange);
            } else if (path.startsWith("/media/") && files.containsKey(path)) {
                SiteProxy.send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", files.get(path));
            } else if (path.equals("/api/v1/feed/reels_tray/")) {
                tray(exchange);
            } else if (segments.length == 3 && (segments[1].equals("p") || segments[1].equals("reel") || segments[1].equals("tv"))) {
                post(exchange, segments[2]);
            } else if (path.equals("/")) {
                SiteProxy.send(exchange, 200, "text/html", "<html><body>Instagram</body></html>");
            } else {
                SiteProxy.send(exchange, 404, "text/html", "<html><body>Page not found</body></html>");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = SiteProxy.fields(exchange);
        String[] user = users.get(String.valueOf(form.get("username")));
        if (exchange.getRequestMethod().equals("POST") && user != null && user[0].equals(form.get("password"))) {
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, user[1]);
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + user[1] + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
            exchange.getResponseHeaders().add("Location", BASE + "/");
            SiteProxy.send(exchange, 302, "text/html", "");
            return;
        }
        String error = exchange.getRequestMethod().equals("POST") ? "<p>Wrong user name or password</p>" : "";
        SiteProxy.send(exchange, 200, "text/html", "<html><body><form method=\"post\" action=\"/accounts/login/\">" + error
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button>Log in</button></form></body></html>");
    }

    /** The user id of the request's login cookies, or null. */
    private String loggedInUser(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String session = null, userId = null;
        for (String part : (cookie == null ? "" : cookie).split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("sessionid")) session = pair[1];
            if (pair.length == 2 && pair[0].equals("ds_user_id")) userId = pair[1];
        }
        return session != null && userId != null && userId.equals(sessions.get(session)) ? userId : null;
    }

    private void post(HttpExchange exchange, String code) throws IOException, JSONException {
        Post post = posts.get(code);
        if (post == null || (post.privatePost && loggedInUser(exchange) == null)) {
            SiteProxy.send(exchange, 404, "application/json", "{\"message\":\"Page not found\"}");
            return;
        }
        if (!"1".equals(SiteProxy.fields(exchange).get("__a"))) {
            SiteProxy.send(exchange, 200, "text/html", "<html><body>Post " + code + "</body></html>");
            return;
        }
        JSONObject media = node(code, post.media.length == 1 ? post.media[0] : null, 0);
        if (post.media.length > 1) {
            JSONArray edges = new JSONArray();
            for (int i = 0; i < post.media.length; i++) {
                edges.put(new JSONObject().put("node", node(code, post.media[i], i)));
            }
            media = node(code, post.media[0], 0).put("edge_sidecar_to_children", new JSONObject().put("edges", edges));
        }
        JSONObject reply = new JSONObject().put("graphql", new JSONObject().put("shortcode_media", media.put("shortcode", code)));
        SiteProxy.send(exchange, 200, "application/json", reply.toString());
    }

    /** One media as the post JSON describes it; no media gives a post with no display resources. */
    private static JSONObject node(String code, Media media, int index) throws JSONException {
        JSONObject node = new JSONObject().put("is_video", media != null && media.video);
        JSONArray resources = new JSONArray();
        if (media != null) {
            for (int size : SIZES) {
                resources.put(new JSONObject().put("src", BASE + mediaPath(code, index, media.video ? SIZES[SIZES.length - 1] : size))
                        .put("config_width", size).put("config_height", size));
            }
            node.put("display_url", resources.getJSONObject(SIZES.length - 1).getString("src"));
        }
        if (media != null && media.video) {
            node.put("video_url", BASE + mediaPath(code, index, 0));
        }
        return node.put("display_resources", resources);
    }

    private void tray(HttpExchange exchange) throws IOException, JSONException {
        String userId = loggedInUser(exchange);
        if (userId == null) {
            SiteProxy.send(exchange, 403, "application/json", "{\"status\":\"fail\",\"message\":\"login_required\"}");
            return;
        }
        trayAskedBy.add(userId);
        JSONArray tray = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (String name : storyUsers) {
            if (!seen.contains(name) && users.containsKey(name)) {
                seen.add(name);
                tray.put(new JSONObject().put("id", users.get(name)[1]).put("user", new JSONObject().put("username", name)));
            }
        }
        SiteProxy.send(exchange, 200, "application/json", new JSONObject().put("status", "ok").put("tray", tray).toString());
    }
}
