// Small replacement, on this machine, of the obrazo SDK's server: GET /settings gives a device its settings (pages, a game server and a file-transfer server on this server) and a token; POST /metrics/<table> with that token as Authorization keeps the rows it receives; /page and /file are what the measurements load.
package sdkserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObrazoServer {
    /** The rows received, by table. */
    public final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    /** The settings answered (a test may change them). */
    public final JsonObject settings = new JsonObject();
    /** false: uploads are answered 503 and nothing is kept. */
    public volatile boolean acceptUploads = true;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public ObrazoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        String host = "localhost:" + server.getAddress().getPort();
        settings.addProperty("isForegroundListenerEnabled", true);
        settings.addProperty("foregroundPeriodicity", 15);
        settings.addProperty("wifiForegroundTimer", 30);
        settings.addProperty("coverageMeasurement", true);
        settings.addProperty("coverageForegroundPeriodicity", 15);
        settings.addProperty("wifiCoverageForegroundPeriodicity", 30);
        settings.add("pageLoadUrls", JsonParser.parseString("[\"http://" + host + "/page\"]"));
        settings.add("games", JsonParser.parseString("[{\"name\":\"Local game\",\"servers\":[{\"name\":\"here\",\"url\":\"" + host + "\"}]}]"));
        settings.add("fileTransferServers", JsonParser.parseString("[{\"url\":\"http://" + host + "/file\"}]"));
    }

    /** The address to give the SDK's "obrazo.server.url" setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        byte[] reply = new byte[0];
        if (path.equals("/settings")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject answer = settings.deepCopy();
            answer.addProperty("token", token);
            reply = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/metrics/")) {
            if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
                code = 401;
            } else if (!acceptUploads) {
                code = 503;
            } else {
                List<JsonObject> rows = received.computeIfAbsent(path.substring(9), table -> new CopyOnWriteArrayList<>());
                for (JsonElement row : JsonParser.parseString(body).getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        } else if (path.equals("/page")) {
            reply = "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/file")) {
            reply = new byte[64 * 1024];
        } else {
            code = 404;
        }
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
