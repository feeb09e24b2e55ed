// Part of the stand-in for the app's backend: the data tree's reads (alan / esit / sonN) and its conditional multi-path write.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import server.StubServer.Err;

final class Tree {
    static void register() {
        StubServer.RPCS.put("veri_oku", c -> {
            JSONObject q = c.body.optJSONObject("sorgu") != null ? c.body.optJSONObject("sorgu") : c.body;
            String yol = c.str("yol") == null ? "" : c.str("yol");
            return query(trial(c.store, yol, Store.copy(c.store.get(yol))), q.optString("alan", null), q.has("esit"), q.opt("esit"), q.optInt("sonN", 0));
        });
        StubServer.RPCS.put("kosullu_yaz", Tree::write);
    }

    /** GET /rest/v1/veri/<path>?alan&esit&sonN */
    static Object read(Store store, String path, Map<String, String> q) throws Exception {
        Object esit = null;
        String raw = q.get("esit");
        if (raw != null) {
            // JSON text; anything else (e.g. a phone number with its leading 0) is a plain string.
            boolean json = raw.matches("true|false|\".*\"|-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
            esit = json ? new JSONTokener(raw).nextValue() : raw;
        }
        int sonN = q.containsKey("sonN") ? (int) Util.num(q.get("sonN"), 0) : 0;
        return query(trial(store, path, Store.copy(store.get(path))), q.get("alan"), q.containsKey("esit"), esit, sonN);
    }

    /** The 7-day trial stays in force: an "aktif" firm registered (kayitZamani) more than 7 days ago reads durum "kilitli" in the node read at path. */
    static Object trial(Store store, String path, Object node) throws Exception {
        List<String> p = Store.split(path);
        boolean firms = !p.isEmpty() && p.get(0).equals("firmalar");
        if (firms && p.size() == 3 && p.get(2).equals("durum")) return locked(store.obj("firmalar/" + p.get(1))) ? "kilitli" : node;
        if (!(node instanceof JSONObject) || (!p.isEmpty() && !firms) || p.size() > 2) return node;
        if (p.size() == 2) return locked((JSONObject) node) ? ((JSONObject) node).put("durum", "kilitli") : node;
        for (JSONObject f : Util.children(p.isEmpty() ? ((JSONObject) node).optJSONObject("firmalar") : (JSONObject) node)) if (locked(f)) f.put("durum", "kilitli");
        return node;
    }

    private static boolean locked(JSONObject firm) {
        return firm.optString("durum").equals("aktif") && Util.now() - firm.optLong("kayitZamani", Util.now()) > 7 * 86400000L;
    }

    /** Children of node ordered by alan ($key or a child path), kept where equal to esit, the last sonN. */
    static Object query(Object node, String alan, boolean hasEsit, Object esit, int sonN) throws Exception {
        node = Store.copy(node);
        if ((alan == null || alan.isEmpty()) && !hasEsit && sonN <= 0) return node;
        if (!(node instanceof JSONObject)) return null;
        JSONObject o = (JSONObject) node;
        List<String> keys = new ArrayList<>(o.keySet());
        boolean byKey = alan == null || alan.isEmpty() || alan.equals("$key");
        List<String> childPath = byKey ? null : Store.split(alan);
        Comparator<String> order = Comparator.comparing((String k) -> byKey ? k : at(o.opt(k), childPath), Tree::compare);
        keys.sort(order.thenComparing(Comparator.naturalOrder()));
        if (hasEsit) keys.removeIf(k -> !Util.same(byKey ? k : at(o.opt(k), childPath), byKey && esit != null ? String.valueOf(esit) : esit));
        if (sonN > 0 && keys.size() > sonN) keys = keys.subList(keys.size() - sonN, keys.size());
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, o.opt(k));
        return out.length() == 0 ? null : out;
    }

    private static Object at(Object v, List<String> path) {
        for (String p : path) v = v instanceof JSONObject ? ((JSONObject) v).opt(p) : null;
        return v;
    }

    /** Firebase's order: null, false, true, numbers, strings, objects. */
    private static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null || v == JSONObject.NULL) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** kosullu_yaz {kosullar:[{yol, tur, degerler}], yazim:{path: value}} -> {tamam, kosul, mevcut} */
    static Object write(StubServer.Call c) throws Exception {
        JSONArray conds = c.arr("kosullar");
        for (int i = 0; i < conds.length(); i++) {
            JSONObject k = conds.optJSONObject(i);
            String yol = k == null ? null : k.optString("yol", null);
            if (yol == null) continue;
            Object current = c.store.get(yol);
            boolean ok;
            switch (k.optString("tur")) {
                case "var": ok = current != null; break;
                case "yok": ok = current == null; break;
                case "icinde": ok = Util.contains(k.optJSONArray("degerler"), current); break;
                case "icindeDegil": ok = !Util.contains(k.optJSONArray("degerler"), current); break;
                default: throw new Err(400, "Bilinmeyen koşul: " + k.optString("tur"));
            }
            if (!ok) return new JSONObject().put("tamam", false).put("kosul", i).put("mevcut", current == null ? JSONObject.NULL : Store.copy(current));
        }
        JSONObject writes = c.obj("yazim");
        for (String path : writes.keySet()) c.store.set(path, writes.opt(path));
        return new JSONObject().put("tamam", true);
    }
}
