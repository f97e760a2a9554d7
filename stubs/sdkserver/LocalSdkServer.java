// Small replacement, on this machine, of the embedded SDKs' servers (the .example hosts): it keeps each request it answers (a gzip-encoded body decoded); POST /authorization gives a bearer token for a partner id and API token, and protected paths take only an unexpired token it gave; GET /json is the IP-location service, which answers with the address the request came from; GET /ndt/download, the speed test's, sends downloadBytes bytes.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class LocalSdkServer {
    /** "code path body" of every request, in the order answered. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** What the speed test's download sends. */
    public int downloadBytes = 256 * 1024;
    private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    private final long tokenLifetimeMillis;
    private final List<String> protectedPaths;
    private final HttpServer server;

    public LocalSdkServer(long tokenLifetimeMillis, String... protectedPaths) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        this.protectedPaths = Arrays.asList(protectedPaths);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static boolean hasCredentials(String body) {
        try {
            JSONObject credentials = new JSONObject(body);
            return !credentials.optString("partner_id").isEmpty() && !credentials.optString("api_token").isEmpty();
        } catch (JSONException e) {
            return false;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String reply = "{\"stored\":true}";
        if (path.equals("/authorization")) {
            if (!hasCredentials(body)) {
                code = 401;
            } else {
                String token = UUID.randomUUID().toString();
                tokenExpiry.put(token, System.currentTimeMillis() + tokenLifetimeMillis);
                reply = "\"" + token + "\"";
            }
        } else if (path.equals("/json")) {
            reply = "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}";
        } else if (path.equals("/ndt/download")) {
            reply = "0".repeat(downloadBytes);
        } else if (protectedPaths.contains(path)) {
            String header = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            Long expiry = tokenExpiry.get(header.replaceFirst("^Bearer ", ""));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                code = 401;
            }
        }
        if (code != 200) {
            reply = "{\"error\":\"unauthorized\"}";
        }
        received.add(code + " " + path + " " + body);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
