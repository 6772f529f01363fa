// Stand-in for facebook.com (can't be reached here), served through SiteProxy: the posts it holds,
// each a page at http://www.facebook.com/<user>/videos/<id>/ (or /watch/?v=<id>) whose og:video
// meta tag names the post's video at http://www.facebook.com/video/<id>.mp4; a post without a
// video has a page without the tag. Unknown posts: 404.
package synorel.taktak.tok.sites;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FacebookSite implements SiteProxy.Site {
    public static final String BASE = "http://www.facebook.com";

    private static FacebookSite running;

    /** Post id -> its video (empty for a post without one). */
    private final Map<String, byte[]> posts = new ConcurrentHashMap<>();

    /** The running site with no posts, reached through the started SiteProxy. */
    public static synchronized FacebookSite start() throws IOException {
        if (running == null) {
            running = new FacebookSite();
            SiteProxy.start().add(running, "www.facebook.com", "facebook.com", "m.facebook.com");
        }
        SiteProxy.start();
        running.posts.clear();
        return running;
    }

    /** Holds a post by user with the video (empty: no video); returns its page address. */
    public String addPost(String user, String id, byte[] video) {
        posts.put(id, video);
        return BASE + "/" + user + "/videos/" + id + "/";
    }

    @Override
    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] segments = path.split("/");
        String last = segments.length == 0 ? "" : segments[segments.length - 1];
        if (path.startsWith("/video/") && last.endsWith(".mp4")) {
            byte[] video = posts.get(last.substring(0, last.length() - 4));
            if (video == null || video.length == 0) {
                SiteProxy.send(exchange, 404, "text/plain", "no such video");
            } else {
                SiteProxy.send(exchange, 200, "video/mp4", video);
            }
            return;
        }
        String id = path.startsWith("/watch") ? SiteProxy.fields(exchange).get("v") : last;
        byte[] video = id == null ? null : posts.get(id);
        if (video == null) {
            SiteProxy.send(exchange, 404, "text/html", "<html><head><title>Page not found</title></head><body></body></html>");
            return;
        }
        String meta = video.length == 0 ? "" : "<meta property=\"og:video\" content=\"" + BASE + "/video/" + id + ".mp4\" />";
        SiteProxy.send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>Video " + id + "</title>"
                + "<meta property=\"og:title\" content=\"Video " + id + "\" />" + meta + "</head><body></body></html>");
    }
}
