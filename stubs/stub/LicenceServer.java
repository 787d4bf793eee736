/*
 * Stand-in for the licence server the app posts activation codes to (verificationCode.php and
 * verificationTelephone.php), which cannot be had here. It listens on 127.0.0.1 and refuses every
 * request: a code gets state 101, a stored licence state 106. It never grants.
 * Point the app at it with the system property urg2324.server = address().
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LicenceServer {
    public final HttpServer server;
    /** The form fields of the last request, by name. */
    public volatile Map<String, String> lastRequest = new LinkedHashMap<>();

    /** Starts on 127.0.0.1 at the given port (0 for any free one). */
    public LicenceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/urg2324/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/urg2324";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        lastRequest = fields;
        JSONObject reply = new JSONObject();
        String page = exchange.getRequestURI().getPath();
        try {
            if (page.endsWith("/verificationCode.php")) {
                reply.put("state", 101);
                reply.put("title", "Code refusé");
                reply.put("text", "Le code " + fields.get("code") + " n'est pas valide.");
            } else if (page.endsWith("/verificationTelephone.php")) {
                reply.put("state", 106);
                reply.put("title", "Licence refusée");
                reply.put("text", "Le code " + fields.get("code") + " n'est plus valide sur cet appareil.");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (reply.toString() + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
