// Stand-in for the shop's API server: a small HTTP server on 127.0.0.1 that answers the app's Retrofit paths from in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(Reader)} or {@link #start(Path)}; point the app at {@link #url()} through the system
 * property {@code belvivo.server}. Every answer is the app's envelope {code, msg, data}: code 0 on success, 401 when
 * the call needs the token the app sends after login and has none (or a stale one), other codes for refusals.
 * Files under the seed's folder "files/" (and uploads) are served at {@code /files/...}; the text {@code {server}}
 * in the seed is replaced with {@link #url()}.
 */
public final class ShopServer {

    /** Handler of one path: returns the data of the envelope, or a {@link Raw} answer. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: answered as {code, msg, data}. */
    public static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer sent as it is, without the envelope. */
    public static final class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }

        public static Raw json(JsonElement e) {
            return new Raw(e.toString());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store;
    private final HttpServer http;
    private final RoomSockets sockets;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> templates = new LinkedHashMap<>();

    private ShopServer(String seedText, Path filesDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        sockets = new RoomSockets(this, http.getAddress().getPort()); // the app's port: live-room sockets, HTTP handed on
        String url = "http://127.0.0.1:" + sockets.port();
        store = new Store(JsonParser.parseString(seedText.replace("{server}", url)).getAsJsonObject(), url, filesDir);
        MemberApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        LiveApi.register(this);
        TeamApi.register(this);
        OtherApi.register(this);
        // the merchant's side, for runs driven by hand (tests call ship / answerRefund)
        on("POST admin/ship/{order}", r -> {
            OrderApi.ship(store, r.v("order"));
            return r.v("order");
        });
        on("POST admin/answerRefund/{id}/{approve}", r -> {
            OrderApi.answerRefund(store, r.v("id"), Boolean.parseBoolean(r.v("approve")));
            return r.v("id");
        });
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static ShopServer start(Reader seedJson) {
        return start(seedJson, null);
    }

    public static ShopServer start(Path seedFile) {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return start(in, seedFile.toAbsolutePath().getParent().resolve("files"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ShopServer start(Reader seedJson, Path filesDir) {
        try {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = seedJson.read(buf)) > 0; ) sb.append(buf, 0, n);
            return new ShopServer(sb.toString(), filesDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return store.url;
    }

    public void stop() {
        sockets.stop();
        http.stop(0);
    }

    /** The last login/verification code sent to a phone number or e-mail address (what the user would receive). */
    public String codeSentTo(String phoneOrEmail) {
        synchronized (store) {
            return store.codes.get(phoneOrEmail);
        }
    }

    /** The merchant ships a paid order (by id or order number): state 20 with a tracking number. */
    public void ship(String orderIdOrSn) {
        synchronized (store) {
            OrderApi.ship(store, orderIdOrSn);
        }
    }

    /** The merchant answers a refund request (by id): approved refunds pay back to the wallet that paid. */
    public void answerRefund(String refundId, boolean approve) {
        synchronized (store) {
            OrderApi.answerRefund(store, refundId, approve);
        }
    }

    /** The live state (seed plus everything the calls changed). */
    public JsonObject state() {
        return store.root;
    }

    /** Registers a handler for "METHOD path"; path segments written {name} match anything. */
    void on(String methodAndPath, Handler h) {
        if (methodAndPath.contains("{")) templates.put(methodAndPath, h);
        else exact.put(methodAndPath, h);
    }

    /** A read-only list: the seed collection's items whose fields equal the query values of the given names. */
    void list(String methodAndPath, String coll, String... filters) {
        on(methodAndPath, r -> Store.matching(store.list(coll), r.params, filters));
    }

    /** As {@link #list}, paged (records, total …). */
    void page(String methodAndPath, String coll, String... filters) {
        on(methodAndPath, r -> Store.page(Store.matching(store.list(coll), r.params, filters), r));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] in = ex.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("files/")) {
                byte[] file = store.file(URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Req r = new Req(store, ex.getRequestMethod(), path, ex);
            r.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), in);
            Handler h = exact.get(r.method + " " + path);
            if (h == null) h = matchTemplate(r);
            byte[] file = h == null ? store.file(URLDecoder.decode(path, StandardCharsets.UTF_8)) : null;
            if (file != null) {
                send(ex, 200, file, path.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
                return;
            }
            Object out;
            if (h == null) {
                out = envelope(404, "No such path: " + path, null);
            } else {
                try {
                    synchronized (store) {
                        out = h.handle(r);
                    }
                    if (!(out instanceof Raw)) out = envelope(0, "success", out);
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), f.data);
                }
            }
            String text = out instanceof Raw ? ((Raw) out).text : out.toString();
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }
    }

    private Handler matchTemplate(Req r) {
        String[] got = r.path.split("/");
        for (Map.Entry<String, Handler> e : templates.entrySet()) {
            String[] mp = e.getKey().split(" ", 2);
            String[] want = mp[1].split("/");
            if (!mp[0].equals(r.method) || want.length != got.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].startsWith("{")) vars.put(want[i].substring(1, want[i].length() - 1), URLDecoder.decode(got[i], StandardCharsets.UTF_8));
                else ok = want[i].equals(got[i]);
            }
            if (ok) {
                r.vars.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: query and form fields, JSON body, multipart files, path variables, the caller's token. */
    public static final class Req {
        final Store s;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();
        final String token;
        JsonElement body = JsonNull.INSTANCE;

        Req(Store s, String method, String path, HttpExchange ex) {
            this.s = s;
            this.method = method;
            this.path = path;
            this.token = ex.getRequestHeaders().getFirst("token");
        }

        void parse(String query, String type, byte[] in) {
            form(query);
            String ct = type == null ? "" : type.toLowerCase();
            if (ct.startsWith("multipart/")) {
                multipart(in, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (ct.contains("x-www-form-urlencoded")) {
                form(new String(in, StandardCharsets.UTF_8));
            } else if (in.length > 0) {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                try {
                    body = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new Fail(400, "Body is not JSON");
                }
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] in, String boundary) {
            String all = new String(in, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.add(bytes);
                    fileNames.add(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        /** A query or form field. */
        String q(String name) {
            return params.get(name);
        }

        /** A path variable. */
        String v(String name) {
            return vars.get(name);
        }

        /** The JSON body as an object ({} when there is none). */
        JsonObject body() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A field of the JSON body as text. */
        String b(String name) {
            return Store.s(body(), name);
        }

        /** A field of the JSON body that must be there. */
        String need(String name) {
            String v = b(name);
            if (v == null || v.isEmpty()) throw new Fail(500, "Missing parameter: " + name);
            return v;
        }

        /** The logged-in account of this request; 401 without a valid token. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "Please log in");
            return u;
        }

        JsonObject userOrNull() {
            String id = token == null ? null : s.tokens.get(token);
            return id == null ? null : s.byId("accounts", id);
        }
    }

    /** Runs the server on the seed file given (default stubs/server/seed.json) until the process ends. */
    public static void main(String[] args) throws Exception {
        ShopServer server = start(Path.of(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
