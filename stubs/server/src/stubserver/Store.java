// Stand-in for the shop's API server: its in-memory state (the seed JSON, changed by the calls) and JSON helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The seed's top-level arrays are the collections ("accounts", "products", "banners" …); the calls add to them and
 * change them. Ids are numeric strings, as the app parses them with parseLong.
 */
final class Store {
    final JsonObject root;
    final String url;
    final Path filesDir;
    /** token -> account id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone or e-mail -> last code sent */
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    Store(JsonObject root, String url, Path filesDir) {
        this.root = root;
        this.url = url;
        this.filesDir = filesDir;
    }

    // ---- collections ----

    JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    JsonObject find(String coll, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, field))) return o;
        }
        return null;
    }

    JsonObject byId(String coll, String id) {
        return find(coll, "id", id);
    }

    /** The item with this id, or the refusal "no such …". */
    JsonObject need(String coll, String id) {
        JsonObject o = byId(coll, id);
        if (o == null) throw new ShopServer.Fail(500, "No such " + coll + " item: " + id);
        return o;
    }

    JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", id());
        list(coll).add(o);
        return o;
    }

    void removeIf(String coll, Predicate<JsonObject> test) {
        JsonArray a = list(coll);
        for (int i = a.size() - 1; i >= 0; i--) if (test.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    JsonArray where(String coll, Predicate<JsonObject> test) {
        return where(list(coll), test);
    }

    static JsonArray where(JsonArray in, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** Items of the collection owned by this account (field memberId). */
    JsonArray mine(String coll, JsonObject user) {
        String id = s(user, "id");
        return where(coll, o -> id.equals(s(o, "memberId")));
    }

    /** Items whose fields equal the given query values (values that are null or empty don't filter). */
    static JsonArray matching(JsonArray in, Map<String, String> params, String... fields) {
        return where(in, o -> {
            for (String f : fields) {
                String want = params.get(f);
                if (want != null && !want.isEmpty() && !want.equals(s(o, f))) return false;
            }
            return true;
        });
    }

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- files ----

    /** Keeps an uploaded file and gives the URL it is served at. */
    String upload(byte[] bytes, String name) {
        String key = "upload/" + id() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(key, bytes);
        return url + "/files/" + key;
    }

    byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (filesDir == null || name.contains("..")) return null;
        Path p = filesDir.resolve(name);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    // ---- paging ----

    /** A page as the app's beans read it: records, total, size, current, pages. */
    static JsonObject page(JsonArray all, ShopServer.Req r) {
        int no = Math.max(1, num(first(r.q("pageNo"), r.q("pageIndex"), r.q("page"), "1")));
        int size = Math.max(1, num(first(r.q("pageSize"), r.q("limit"), "10")));
        return page(all, no, size);
    }

    static JsonObject page(JsonArray all, int no, int size) {
        JsonArray records = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) records.add(all.get(i));
        return o("records", records, "total", all.size(), "size", size, "current", no,
                "pages", (all.size() + size - 1) / size);
    }

    /** The first n items. */
    static JsonArray limit(JsonArray all, String n) {
        int max = n == null || n.isEmpty() ? all.size() : num(n);
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(max, all.size()); i++) out.add(all.get(i));
        return out;
    }

    // ---- JSON helpers ----

    /** An object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : ShopServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(v instanceof JsonElement ? (JsonElement) v : ShopServer.GSON.toJsonTree(v));
        return a;
    }

    /** A copy of the object with the given fields left out. */
    static JsonObject copy(JsonObject src, String... without) {
        JsonObject o = src.deepCopy();
        for (String k : without) o.remove(k);
        return o;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return dec(s(o, k));
    }

    static double dec(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail(500, "Not a number: " + v);
        }
    }

    static int num(String v) {
        return (int) dec(v);
    }

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String at(long millisFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millisFromNow));
    }
}
