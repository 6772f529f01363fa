// Stand-in for the app's own backend, which can't be had: a small HTTP server on this machine
// (loopback, a free port) over the in-memory Store. Its answers are computed from what it stores.
//
// How a module adds its endpoints and data:
// - Write `XEndpoints.java` in this package with `static void register(Backend backend)` that calls
//   `backend.handle("/api/path", call -> ...)` once per endpoint the app's code calls, in the
//   request and reply shapes that code sends and parses. An endpoint reads the request through
//   `call` (`param(name)` finds query, form and top-level JSON fields alike; `json`, `body`) and
//   returns a JSONObject, JSONArray or String (sent as JSON, status 200) or a `Reply`.
// - Add ONE line `XEndpoints::register,` to MODULES below.
// - Data lives in `backend.store`: the tables users, videos, likes, comments, sounds, hashtags,
//   families (rows are JSONObjects in the field names the app reads; each gets an "id"), and
//   `store.table("name")` for any other.
// Tests and the start command: `Backend backend = Backend.start();` gives the running server with an
// empty store and only the modules' endpoints, and points the app at it (system property
// `tok.backend`, read by DetailMainMenuActivity.MainVshotUrl()). Seed with
// `backend.store.videos.insert("fb_id", "u1", ...)`, read back with `backend.store.likes.where(...)`.
// The server stays up for the whole JVM, so addresses the app keeps in statics stay right.
package synorel.taktak.tok.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

public final class Backend {

    /** Each module's endpoints: one line per module. */
    static final Module[] MODULES = {
            ChatEndpoints::register,
            WatchEndpoints::register,
            ProfileEndpoints::register,
            SoundEndpoints::register,
            UploadEndpoints::register,
            DiscoverEndpoints::register,
            FamilyEndpoints::register,
    };

    public interface Module {
        void register(Backend backend);
    }

    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    private static Backend running;

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer server;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * The running server (started on first use) with an empty store and the modules' endpoints
     * only; the app is pointed at it.
     */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
        }
        running.store.clear();
        running.endpoints.clear();
        for (Module module : MODULES) {
            module.register(running);
        }
        System.setProperty(DetailMainMenuActivity.BACKEND_PROPERTY, running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            System.clearProperty(DetailMainMenuActivity.BACKEND_PROPERTY);
        }
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Serves `path` (e.g. "/api/showAllVideos"); a path ending in "/" also serves every path below
     * it that has no endpoint of its own.
     */
    public void handle(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private Endpoint find(String path) {
        Endpoint endpoint = endpoints.get(path);
        for (String prefix = path; endpoint == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            endpoint = endpoints.get(prefix + "/");
        }
        return endpoint;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Endpoint endpoint = find(call.path);
            if (endpoint == null) {
                reply = new Reply(404, "text/plain", "no endpoint for " + call.path);
            } else {
                Object answer = endpoint.answer(call);
                reply = answer instanceof Reply ? (Reply) answer : new Reply(200, "application/json", String.valueOf(answer));
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", e.toString());
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A reply other than JSON with status 200. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Reply(int status, String type, String body) {
            this(status, type.contains("charset") ? type : type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as an endpoint sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** The body as a JSON object, or null when it is none. */
        public final JSONObject json;
        /** Query fields, form fields and the JSON body's top-level fields, as text. */
        public final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = readAll(exchange.getRequestBody());
            decodeForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(text());
            }
            JSONObject parsed = null;
            if (text().trim().startsWith("{")) {
                try {
                    parsed = new JSONObject(text());
                    for (Iterator<String> keys = parsed.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, parsed.optString(key));
                    }
                } catch (org.json.JSONException e) {
                    parsed = null;
                }
            }
            json = parsed;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        private void decodeForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
