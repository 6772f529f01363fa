// Stand-in for Facebook's Graph API (https://graph.facebook.com), which can't be reached here: the
// users it knows (by access token and id) answer GET /<version>/me with the asked fields and
// GET /<id>/picture with their picture. It is an HTTPS server on loopback with a certificate for
// graph.facebook.com made on first start (the JDK's keytool); the JVM reaches it through its https
// proxy setting (https.proxyHost / https.proxyPort, set on start), a small tunnel on loopback that
// hands every CONNECT to this server, and trusts that certificate (the default SSL socket factory of
// HttpsURLConnection, set on start). The Facebook SDK and Glide open their https links with
// URL.openConnection, so both arrive here. As on a device, https links are opened by Android's own
// URL handler (com.android.okhttp in android-all), set once per JVM on first start: the JDK's
// refuses the SDK's GET requests, which it sends in chunked streaming mode.
package synorel.taktak.tok.sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class FacebookGraph {

    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static FacebookGraph running;

    private final Map<String, JSONObject> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private final ServerSocket tunnel;

    private FacebookGraph() throws Exception {
        File keystore = File.createTempFile("graph", ".p12");
        keystore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-keysize", "2048", "-alias", "graph", "-dname", "CN=graph.facebook.com", "-ext", "SAN=dns:graph.facebook.com",
                "-validity", "3650", "-storetype", "PKCS12", "-keystore", keystore.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new com.android.okhttp.HttpsHandler() : null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(FacebookGraph::daemon));
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels).start();
    }

    /** The running stand-in (started on first use, for the whole JVM) with no users, set as the https proxy. */
    public static synchronized FacebookGraph start() throws Exception {
        if (running == null) {
            running = new FacebookGraph();
        }
        running.usersByToken.clear();
        running.pictures.clear();
        System.setProperty("https.proxyHost", running.tunnel.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(running.tunnel.getLocalPort()));
        return running;
    }

    /** A Facebook user that the token stands for; a null picture is not served. */
    public void addUser(String token, String id, String firstName, String lastName, byte[] picture) throws Exception {
        usersByToken.put(token, new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
                .put("name", firstName + " " + lastName).put("email", id + "@example.com"));
        if (picture != null) pictures.put(id, picture);
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "facebook-graph");
        thread.setDaemon(true);
        return thread;
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> relay(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request, then passes bytes both ways between the client and the server. */
    private void relay(Socket client) {
        try (Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // The request head ends with an empty line: the last four bytes read are CR LF CR LF.
            for (int c, lastFour = 0; lastFour != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                lastFour = (lastFour << 8) | c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = daemon(() -> pipe(target, client));
            back.start();
            pipe(client, target);
            back.join();
        } catch (Exception ignored) {
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new ConcurrentHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            if (path.matches("/v[0-9.]+/me")) {
                JSONObject user = usersByToken.get(query.getOrDefault("access_token", ""));
                if (user == null) {
                    send(exchange, 400, "application/json", "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject answer = new JSONObject().put("id", user.get("id"));
                // Asked fields other than the five stored are silently dropped here; the Graph API
                // answers a field it does not know with an error.
                for (String field : query.getOrDefault("fields", "").split(",")) {
                    if (user.has(field)) answer.put(field, user.get(field));
                }
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/[^/]+/picture") && pictures.containsKey(path.split("/")[1])) {
                send(exchange, 200, "image/png", pictures.get(path.split("/")[1]));
            } else {
                send(exchange, 404, "application/json", "{\"error\":{\"message\":\"Unknown path\"}}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
