// Part of the stand-in for the app's backend: the one data store (data tree + auth records), kept in memory, saved to a JSON file.
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The file holds {"veri": tree, "auth": {kullanicilar, jetonlar}}. Every write goes through
 * {@link #set}; callers lock on the store (RPCs run whole under that lock, so each is atomic).
 */
public final class Store {
    public interface Watcher { void changed(List<String> path, Object before, Object after); }

    final File file;
    JSONObject tree = new JSONObject();
    JSONObject auth = new JSONObject();
    final List<Watcher> watchers = new CopyOnWriteArrayList<>();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private final SecureRandom random = new SecureRandom();
    private long lastPush;
    private int pushSeq;

    Store(File file) throws Exception {
        this.file = file;
        if (file != null && file.isFile() && file.length() > 0) {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            tree = all.optJSONObject("veri") != null ? all.optJSONObject("veri") : new JSONObject();
            auth = all.optJSONObject("auth") != null ? all.optJSONObject("auth") : new JSONObject();
        }
    }

    /** "a/b/c" as [a, b, c]; an empty name stays ("a/b/" is [a, b, ""]); a leading '/' is dropped; "" is the root. */
    public static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null || path.isEmpty() || path.equals("/")) return parts;
        for (String s : (path.startsWith("/") ? path.substring(1) : path).split("/", -1)) parts.add(s);
        return parts;
    }

    public synchronized Object get(String path) { return get(split(path)); }

    public synchronized Object get(List<String> path) {
        Object node = tree;
        for (String key : path) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(key);
        }
        return node == JSONObject.NULL ? null : node;
    }

    /** The object at path, or an empty detached object. */
    public synchronized JSONObject obj(String path) {
        Object o = get(path);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    /** Sets a value; null (or an empty object) deletes and prunes emptied parents. */
    public synchronized void set(String path, Object value) throws Exception { set(split(path), value); }

    public synchronized void set(List<String> path, Object value) throws Exception {
        value = clean(value);
        Object before = watchers.isEmpty() ? null : copy(get(path));
        if (path.isEmpty()) {
            tree = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        } else {
            JSONObject node = tree;
            List<JSONObject> chain = new ArrayList<>();
            for (String key : path.subList(0, path.size() - 1)) {
                chain.add(node);
                Object next = node.opt(key);
                if (!(next instanceof JSONObject)) {
                    if (value == null) { next = null; break; }
                    next = new JSONObject();
                    node.put(key, next);
                }
                node = (JSONObject) next;
            }
            if (chain.size() == path.size() - 1) {
                String last = path.get(path.size() - 1);
                if (value == null) node.remove(last); else node.put(last, value);
                chain.add(node);
                for (int i = chain.size() - 1; i > 0 && chain.get(i).length() == 0; i--) chain.get(i - 1).remove(path.get(i - 1));
            }
        }
        for (Watcher w : watchers) w.changed(path, before, copy(value));
        save();
    }

    /** Multi-path update: each key is a path relative to base. */
    public synchronized void update(String base, Map<String, Object> values) throws Exception {
        for (Map.Entry<String, Object> e : values.entrySet()) set(base + "/" + e.getKey(), e.getValue());
    }

    /** A Firebase-style push key: time-ordered, 20 characters. */
    public synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushSeq = now == lastPush ? pushSeq + 1 : 0;
        lastPush = now;
        StringBuilder sb = new StringBuilder();
        for (int i = 7; i >= 0; i--) sb.append(PUSH_CHARS.charAt((int) ((now >> (6 * i)) & 63)));
        for (int i = 3; i >= 0; i--) sb.append(PUSH_CHARS.charAt((pushSeq >> (6 * i)) & 63));
        for (int i = 0; i < 8; i++) sb.append(PUSH_CHARS.charAt(random.nextInt(64)));
        return sb.toString();
    }

    /** Next number of a counter kept in the tree under sayaclar/<name>. */
    public synchronized long nextId(String name) throws Exception {
        long id = ((Number) (get("sayaclar/" + name) instanceof Number ? get("sayaclar/" + name) : 0)).longValue() + 1;
        set("sayaclar/" + name, id);
        return id;
    }

    public synchronized String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ('1' + random.nextInt(9)));
        while (sb.length() < n) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    synchronized void save() throws Exception {
        if (file == null) return;
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), new JSONObject().put("veri", tree).put("auth", auth).toString(1).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Drops nulls and empty objects, as the tree never holds them. */
    static Object clean(Object v) throws Exception {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof Map) v = new JSONObject((Map<?, ?>) v);
        if (v instanceof List) v = new JSONArray((List<?>) v);
        if (v instanceof JSONObject) {
            JSONObject in = (JSONObject) v, out = new JSONObject();
            for (String k : in.keySet()) { Object c = clean(in.opt(k)); if (c != null) out.put(k, c); }
            return out.length() == 0 ? null : out;
        }
        if (v instanceof JSONArray) {
            JSONArray in = (JSONArray) v, out = new JSONArray();
            for (int i = 0; i < in.length(); i++) { Object c = clean(in.opt(i)); out.put(c == null ? JSONObject.NULL : c); }
            return out;
        }
        return v;
    }

    /** Deep copy of a JSON value (so answers never share objects with the store). */
    public static Object copy(Object v) throws Exception {
        if (v instanceof JSONObject) return new JSONObject(v.toString());
        if (v instanceof JSONArray) return new JSONArray(v.toString());
        return v == JSONObject.NULL ? null : v;
    }
}
