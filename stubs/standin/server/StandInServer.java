/*
 * Stand-in for the servers the app talks to and that cannot be had here: the config server that
 * SplashActivity and RestartSplashActivity read, the API behind HttpApiServiceProvider and
 * HttpPlayServiceProvider, the video-source (NG) server of util/NgysUtils, and the hosts of play
 * lists, segments, pictures and the upgrade APK. One HTTP server on 127.0.0.1; its catalogue comes
 * from data.json beside this file, and what the app sends is kept in memory for the run.
 *
 * Port: system property standin.port, else environment variable STANDIN_PORT, else 8090 (0 picks
 * a free one). The config address the app fixes (http://203.0.113.10/...) reaches this server
 * through the JVM's http.proxyHost/http.proxyPort: a proxied request arrives in absolute form and
 * is routed by its path like any other.
 *
 * Endpoints are registered in one map, "METHOD /path" -> Route (Api, Account, Media); a key that
 * ends in "/" serves every path below its first segment.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    public interface Route {
        /** Returns the envelope's data, or a Raw reply; throws Fail for any other answer. */
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new Gson();
    public final Map<String, Route> routes = new HashMap<>();
    public final JsonObject data;
    /** http://127.0.0.1:port, the address the config hands the app */
    public final String base;
    public final Account account;
    public final Api api;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        account = new Account(this);
        api = new Api(this);
        new Media(this, api);
        new Coins(this);
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("standin.port", System.getenv().getOrDefault("STANDIN_PORT", "8090"));
        StandInServer server = new StandInServer(Integer.parseInt(port)).start();
        System.out.println("stand-in server on " + server.base
                + " (config: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.server.getAddress().getPort() + ")");
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(method + " " + path);
            if (route == null && path.indexOf('/', 1) > 0) {
                route = routes.get(method + " " + path.substring(0, path.indexOf('/', 1) + 1));
            }
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Object result;
            try {
                result = route.handle(new Call(ex));
            } catch (Fail fail) {
                if (fail.http) {
                    send(ex, fail.code, "text/plain", new byte[0]);
                } else {
                    sendEnvelope(ex, fail.code, fail.getMessage(), null);
                }
                return;
            }
            if (result instanceof Raw) {
                sendRaw(ex, (Raw) result);
            } else {
                sendEnvelope(ex, 200, "ok", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void sendEnvelope(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", GSON.toJsonTree(data));
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers "Range: bytes=a-b", "bytes=a-" and "bytes=-n" with 206 and Content-Range. */
    private void sendRaw(HttpExchange ex, Raw raw) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int total = raw.bytes.length;
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, raw.type, raw.bytes);
            return;
        }
        String[] ends = range.substring(6).split(",")[0].trim().split("-", -1);
        int from;
        int to;
        if (ends[0].isEmpty()) {
            from = Math.max(0, total - Integer.parseInt(ends[1]));
            to = total - 1;
        } else {
            from = Integer.parseInt(ends[0]);
            to = ends[1].isEmpty() ? total - 1 : Math.min(Integer.parseInt(ends[1]), total - 1);
        }
        if (from >= total || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
            send(ex, 416, raw.type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(raw.bytes, from, part, 0, part.length);
        send(ex, 206, raw.type, part);
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The items of one page (pages count from 0) */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static boolean isLast(List<?> all, int page, int size) {
        return (page + 1) * size >= all.size();
    }

    public static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** A reply written as it is, not wrapped in the {code, msg, data} envelope */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public static Raw json(Object value) {
            return new Raw("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An envelope with another code than 200, or (http) a bare HTTP status such as 401 */
    public static class Fail extends RuntimeException {
        final int code;
        final boolean http;

        public Fail(int code, String msg) {
            this(code, msg, false);
        }

        public Fail(int code, String msg, boolean http) {
            super(msg);
            this.code = code;
            this.http = http;
        }
    }

    /** One request: its query and form parameters, body and headers */
    public static class Call {
        private final HttpExchange exchange;
        public final String path;
        public final String body;
        private final Map<String, String> params = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            exchange = ex;
            path = ex.getRequestURI().getPath();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buffer);
            body = buffer.toString(StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A query or form parameter, or def when absent */
        public String param(String name, String def) {
            return params.getOrDefault(name, def);
        }

        public int intParam(String name, int def) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? def : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
