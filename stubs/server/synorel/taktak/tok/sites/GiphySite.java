// Stand-in for the Giphy API and its GIF pictures (api.giphy.com, media.giphy.com; can't be reached
// here): an HTTP server on loopback holding GIFs (an id, a title, a one-colour picture made when
// added). GET v1/gifs/trending lists them all, GET v1/gifs/search?q= those whose title holds the
// text (case ignored), both cut by limit (25 by default) and offset, in the SDK's reply shape;
// GET media/<id>/100w.gif is the picture. start() points the app at it through its settings
// tok.giphy (the SDK's server, through the client's session) and tok.giphy.media (the pictures).
package synorel.taktak.tok.sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import synorel.taktak.tok.DetailChatpart.ChatDetailActivity;

public final class GiphySite {
    private static GiphySite running;

    /** GIF id -> title, in the order they were added. */
    private final Map<String, String> titles = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new LinkedHashMap<>();
    private final HttpServer server;

    private GiphySite() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "giphy");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The running site (for the whole JVM) holding no GIFs, with the app pointed at it. */
    public static synchronized GiphySite start() throws IOException {
        if (running == null) {
            running = new GiphySite();
        }
        synchronized (running) {
            running.titles.clear();
            running.pictures.clear();
        }
        String url = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty(ChatDetailActivity.GIPHY_PROPERTY, url);
        System.setProperty(ChatDetailActivity.GIPHY_MEDIA_PROPERTY, url);
        return running;
    }

    /** Holds a GIF whose picture is one colour (0xRRGGBB). */
    public synchronized GiphySite add(String id, String title, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", gif);
        titles.put(id, title);
        pictures.put(id, gif.toByteArray());
        return this;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                byte[] picture = pictures.get(path.split("/")[2]);
                if (picture == null) SiteProxy.send(exchange, 404, "text/plain", "no such gif");
                else SiteProxy.send(exchange, 200, "image/gif", picture);
            } else if (path.equals("/v1/gifs/trending") || path.equals("/v1/gifs/search")) {
                Map<String, String> fields = SiteProxy.fields(exchange);
                String query = path.endsWith("search") ? String.valueOf(fields.get("q")).toLowerCase(Locale.ROOT) : "";
                List<String> found = new ArrayList<>();
                for (Map.Entry<String, String> gif : titles.entrySet()) {
                    if (gif.getValue().toLowerCase(Locale.ROOT).contains(query)) found.add(gif.getKey());
                }
                SiteProxy.send(exchange, 200, "application/json", page(found, number(fields.get("offset"), 0), number(fields.get("limit"), 25)));
            } else {
                SiteProxy.send(exchange, 404, "application/json", "{\"meta\":{\"status\":404,\"msg\":\"Not Found\"}}");
            }
        } catch (JSONException e) {
            SiteProxy.send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    private String page(List<String> found, int offset, int limit) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            data.put(new JSONObject().put("id", found.get(i)).put("title", titles.get(found.get(i))));
        }
        return new JSONObject().put("data", data)
                .put("pagination", new JSONObject().put("total_count", found.size()).put("count", data.length()).put("offset", offset))
                .put("meta", new JSONObject().put("status", 200).put("msg", "OK")).toString();
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
