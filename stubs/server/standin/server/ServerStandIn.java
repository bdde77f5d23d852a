// Stand-in for the app's HTTP server (the HttpConfig hosts plus the sensitive-word, analytics,
// express and RTC hosts the app calls). Serves every endpoint the app's code calls on loopback,
// keeps what the app sends in memory and answers from it. The app's client forwards each request
// here with its original path and query and the original host in header X-Original-Host.
package standin.server;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServerStandIn {

    /** Path prefixes of the app's bases (HttpConfig and the absolute URLs in Url.kt). */
    static final String AUTH = "/auth/api/v1.0/auth/";
    static final String AI = "/ai/api/v1.0/ai/";
    static final String CREDIT = "/credits/api/v1/";
    static final String HD = "/hd/api/v1/";
    static final String ASYNC = "/async/api/v1/";

    /** What a handler returns besides JSON: a plain body, or lines streamed one by one. */
    record Text(int status, String contentType, byte[] body) {}
    record Lines(List<String> lines) {}

    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(boolean needsUser, Handler handler) {}

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    final Store store = new Store(this);
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;
    /** Pause between streamed lines, so the client sees them arrive one by one. */
    long streamDelayMillis = 25;

    public static void main(String[] args) throws IOException {
        ServerStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    public static ServerStandIn start(int port) throws IOException {
        ServerStandIn s = new ServerStandIn();
        AccountRoutes.register(s);
        PetRoutes.register(s);
        ChatRoutes.register(s);
        ReportRoutes.register(s);
        CreativeRoutes.register(s);
        ShopRoutes.register(s);
        DeviceRoutes.register(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        AccountRoutes.publishSettings(s);
        return s;
    }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Everything the server has logged so far, oldest first (SMS codes appear as "sms PHONE CODE"). */
    public List<String> logLines() {
        synchronized (log) { return new ArrayList<>(log); }
    }

    void log(String line) {
        synchronized (log) { log.add(line); }
        System.out.println(line);
        System.out.flush();
    }

    /** Registers a handler; {@code needsUser} routes answer HTTP 401 without a valid Bearer token. */
    void on(String method, String path, boolean needsUser, Handler h) {
        routes.put(method + " " + path, new Route(needsUser, h));
    }

    void on(String method, String path, Handler h) { on(method, path, true, h); }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Req r = Req.read(ex);
            Route route = routes.get(r.method + " " + path);
            if (route == null) {
                log("404 " + r.method + " " + path);
                send(ex, 404, "application/json", J.fail(404, "no such endpoint: " + r.method + " " + path).toString());
                return;
            }
            Object out = null;
            synchronized (store) {
                r.user = store.userForToken(ex.getRequestHeaders().getFirst("Authorization"));
                if (!route.needsUser || r.user != null) out = route.handler.handle(r);
            }
            if (out == null) {
                log("401 " + r.method + " " + path);
                send(ex, 401, "application/json", J.fail(401, "not logged in").toString());
                return;
            }
            log("http " + r.method + " " + path + (out instanceof Lines ? " stream" : ""));
            if (out instanceof Lines lines) {
                stream(ex, lines.lines());
            } else if (out instanceof Text t) {
                send(ex, t.status(), t.contentType(), t.body());
            } else {
                JsonElement e = out instanceof JsonElement je ? je : J.GSON.toJsonTree(out);
                send(ex, 200, "application/json; charset=utf-8", e.toString());
            }
        } catch (Exception e) {
            log("error " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + e);
            try {
                send(ex, 500, "application/json", J.fail(500, String.valueOf(e.getMessage())).toString());
            } catch (IOException ignored) {
                // the response was already under way
            }
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.FileEntry f;
        synchronized (store) { f = store.file(path.substring("/files/".length()).split("/")[0]); }
        log((f == null ? "404 GET " : "http GET ") + path);
        if (f == null) send(ex, 404, "text/plain", "not found");
        else send(ex, 200, f.contentType(), f.bytes());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Chunked reply, one "\n"-terminated UTF-8 line per piece, flushed as it goes. */
    private void stream(HttpExchange ex, List<String> lines) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            for (String line : lines) {
                os.write((line.replace("\n", " ") + "\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
                try {
                    Thread.sleep(streamDelayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    // ---- request model ----

    /** A parsed request: JSON body, query and form fields (keys turned to snake_case), uploaded files. */
    static final class Req {
        String method;
        String path;
        String host;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject body = new JsonObject();
        JsonObject user;

        record Part(String field, String fileName, String contentType, byte[] bytes) {}

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.host = ex.getRequestHeaders().getFirst("X-Original-Host");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, r.query);
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                J.Multipart.parse(raw, type, r.form, r.files);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), r.form);
            } else if (raw.length > 0) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
                        r.body.add(J.snake(e.getKey()), e.getValue());
                    }
                } else if (s.contains("=")) {
                    parseForm(s, r.form);
                }
            }
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                into.put(J.snake(k), v);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        /** A value from the JSON body, then the query, then the form fields; null when absent. */
        JsonElement get(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e;
            String v = query.containsKey(key) ? query.get(key) : form.get(key);
            return v == null ? null : new com.google.gson.JsonPrimitive(v);
        }

        String s(String key) { return s(key, ""); }

        String s(String key, String dflt) {
            JsonElement e = get(key);
            if (e == null) return dflt;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String key) { return i(key, 0); }

        int i(String key, int dflt) {
            try {
                return (int) Double.parseDouble(s(key, String.valueOf(dflt)).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String key) { return get(key) != null && !s(key).isEmpty(); }

        /** A list value: a JSON array, or a comma-separated string ("1,2,3"). */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = get(key);
            if (e == null) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else {
                String s = e.getAsString().replace("[", "").replace("]", "").replace("\"", "");
                for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
            }
            return out;
        }

        String uuid() { return user == null ? "" : user.get("uuid").getAsString(); }

        int page() { return Math.max(1, i("page", 1)); }

        int limit() { return Math.max(1, i("limit", i("page_size", i("per_page", 10)))); }

        /** The first uploaded file with content, or null. */
        Part file() {
            for (Part p : files) if (p.bytes().length > 0) return p;
            return null;
        }
    }
}
