// Part of the stand-in for the app's backend (a Supabase project: auth, RPC functions, a Firebase-like data tree, realtime).
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * One port serves HTTP and the websocket. Start: {@code java -cp <test class path> server.StubServer 8787 data.json}
 * (port 0 = a free port; without a file the data stays in memory). The app's base URL setting
 * ({@code api.url}) points at {@code http://127.0.0.1:<port>}.
 *
 * <pre>
 * Auth (Supabase's shape; every answer JSON, errors 4xx {"message": "..."}):
 *   POST /auth/v1/signup                         {email, password, phone?, data?}   -> session
 *   POST /auth/v1/token?grant_type=password      {email | phone, password}         -> session
 *   POST /auth/v1/token?grant_type=refresh_token {refresh_token}                   -> session (new tokens)
 *   POST /auth/v1/recover                        {email}                           -> {}
 *   POST /auth/v1/logout                         (Authorization: Bearer <access_token>) -> 204
 *   GET  /auth/v1/user                           (Bearer)                          -> user
 *   session = {access_token, token_type:"bearer", expires_in, expires_at, refresh_token, user}
 *   user    = {id, email, phone, aud:"authenticated", role:"authenticated", user_metadata, created_at}
 *   The access token is a JWT (sub = user id, email, exp); RPCs take the caller from it.
 * Functions:
 *   POST /rest/v1/rpc/&lt;name&gt;  JSON body (may be empty) -> 200 JSON result (object, array, string, number, null)
 *   errors: 4xx {"message": "..."}; user-facing texts carry the prefixes the app strips
 *   ("Permission denied: ", "KAYIT: ", "PROFIL: ", "ENGEL: " ...); 401 without a valid token
 *   where the function needs the caller, 404 for an unknown function.
 * Data tree (one JSON tree, Firebase-RTDB-like):
 *   GET /rest/v1/veri/&lt;a&gt;/&lt;b&gt;/&lt;c&gt;?alan=&lt;child path or $key&gt;&amp;esit=&lt;JSON value&gt;&amp;sonN=&lt;n&gt;
 *       -> the value at a/b/c (JSON null when absent); with alan/esit/sonN the node's children
 *          ordered by alan (then key), kept where equal to esit, the last n of them, as an object.
 *          esit is JSON text ("\"0555\"", true, 12); text that is not JSON counts as a string.
 *          Each path segment is URL-encoded; no path = the root. An empty name stays a name: ".../a/b/" is the child "" of a/b
 *          (so are the yazim keys of kosullu_yaz: "a/b/" is [a, b, ""]).
 *   POST /rest/v1/rpc/veri_oku {yol:"a/b/c", alan?, esit?, sonN?} -> the same answer.
 *   POST /rest/v1/rpc/kosullu_yaz {kosullar:[{yol, tur, degerler?}], yazim:{"a/b/c": value, ...}}
 *       -> {tamam:true} or {tamam:false, kosul:&lt;index&gt;, mevcut:&lt;value at that yol&gt;}.
 *       All conditions are checked, then all writes made, in one step. tur: "var" (a value is
 *       there), "yok" (none), "icinde" / "icindeDegil" (value is / is not one of degerler);
 *       a condition without yol checks nothing. A null value deletes. Push keys are the client's.
 * Realtime (Phoenix, as RealtimeClient speaks): ws://host:port/realtime/v1/websocket?apikey=..&amp;vsn=1.0.0
 *   heartbeat (topic "phoenix") -> phx_reply ok; phx_join {config:{postgres_changes:[{event, schema, table, filter:"col=eq.v"}]}}
 *   -> phx_reply ok {postgres_changes:[{id,...}]} then "system" subscribed; phx_leave -> ok + phx_close.
 *   "table" is a node name of the tree: every write under a path holding that name pushes
 *   {event:"postgres_changes", payload:{ids:[id], data:{schema, table, commit_timestamp, eventType:
 *   INSERT|UPDATE|DELETE, new, old}}} for the child under it (the row), when the filter's value is
 *   row[col] or a path segment before the table name (e.g. firmalar/&lt;v&gt;/siparis/&lt;row&gt;).
 *   Table "veri" with filter "yol=eq.a/b" follows the tree itself: an event for every write at, above or under a/b.
 * Outside hosts the code calls directly (the app swaps the host for this server's base URL):
 *   GET /v1/forecast?latitude&amp;longitude&amp;current=...  open-meteo's answer shape
 *   GET /search?q=&lt;address&gt;&amp;format=json&amp;limit=1   nominatim's shape [{lat, lon, display_name}]
 *   GET|POST /functions/v1/guvenlik?anahtar=K[&amp;durum=test]  a security device's trigger (durum=test only notes the try)
 *   GET /&lt;any other path&gt;                       a file under stubs/server/files (e.g. /rehber/uygulama-rehberi.txt)
 * Pushes: no push sender is here; a push for a user is queued at bildirimler/&lt;uid&gt;/&lt;key&gt; {veri (the FCM data), token, zaman}
 *   for the host to hand to the app's messaging service.
 * </pre>
 * RPCs are registered by name in {@link #RPCS} (Tree; courier side: CourierRpcs, CourierWorkRpcs, AccountRpcs; business side:
 * ManagerRpcs, OrderRpcs, ProductRpcs, BusinessRpcs, NetworkRpcs, SettingsRpcs). A manager RPC works on the firm the request names (f, firma, kod)
 * or the caller's own, and answers 403 "Permission denied: ..." for a firm the caller doesn't run. Rows under tablolar/siparis, masa
 * and kasa carry their firm in "f", so the realtime topics siparis / masa / kasa (filter f=eq.&lt;firm&gt;) follow them.
 */
public final class StubServer extends NanoWSD {
    /** An RPC: computes its answer from the request and the store (called with the store locked). */
    public interface Rpc { Object call(Call c) throws Exception; }

    /** A failed request: HTTP status and the message the app shows. */
    public static final class Err extends RuntimeException {
        final int status;
        public Err(int status, String message) { super(message); this.status = status; }
    }

    public static final Map<String, Rpc> RPCS = new ConcurrentHashMap<>();
    static {
        Tree.register();
        CourierRpcs.register();
        CourierWorkRpcs.register();
        ManagerRpcs.register();
        OrderRpcs.register();
        ProductRpcs.register();
        AccountRpcs.register();
        BusinessRpcs.register();
        NetworkRpcs.register();
        SettingsRpcs.register();
    }

    public final Store store;
    final Auth auth;
    final Realtime realtime;

    private StubServer(int port, Store store) {
        super("127.0.0.1", port);
        this.store = store;
        this.auth = new Auth(store);
        this.realtime = new Realtime(store);
    }

    public static StubServer start(int port, File dataFileOrNull) {
        try {
            StubServer s = new StubServer(port, new Store(dataFileOrNull));
            s.start(0, true);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("Sunucu başlatılamadı: " + e, e);
        }
    }

    public int port() { return getListeningPort(); }

    public void stop() { super.stop(); realtime.close(); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Sunucu: http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) { return realtime.open(handshake); }

    @Override
    protected Response serveHttp(IHTTPSession s) {
        String uri = s.getUri();
        try {
            Map<String, String> q = new HashMap<>();
            for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) q.put(e.getKey(), e.getValue().get(0));
            String bearer = s.getHeaders().getOrDefault("authorization", "");
            bearer = bearer.regionMatches(true, 0, "Bearer ", 0, 7) ? bearer.substring(7).trim() : null;
            if (uri.startsWith("/auth/v1/")) {
                Object r = auth.serve(uri.substring(9), s.getMethod().name(), q, body(s), bearer);
                return r == null ? newFixedLengthResponse(Response.Status.NO_CONTENT, "application/json", "") : json(200, r);
            }
            if (uri.startsWith("/rest/v1/rpc/")) return json(200, rpc(uri.substring(13), q, body(s), bearer));
            if (uri.equals("/rest/v1/veri") || uri.startsWith("/rest/v1/veri/")) {
                synchronized (store) { return json(200, Tree.read(store, uri.substring(13), q)); }
            }
            return Hosts.serve(this, uri, q);
        } catch (Err e) {
            return json(e.status, new JSONObject(Map.of("message", String.valueOf(e.getMessage()))));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, new JSONObject(Map.of("message", String.valueOf(e))));
        }
    }

    Object rpc(String name, Map<String, String> query, Object body, String bearer) throws Exception {
        Rpc rpc = RPCS.get(name);
        if (rpc == null) throw new Err(404, "Could not find the function public." + name);
        // An unknown bearer (e.g. the publishable key sent before sign-in) counts as no caller.
        JSONObject user = bearer == null ? null : auth.userOf(bearer);
        Call c = new Call(this, store, body instanceof JSONObject ? (JSONObject) body : new JSONObject(), query, user);
        synchronized (store) { return rpc.call(c); }
    }

    static Object body(IHTTPSession s) throws Exception {
        String len = s.getHeaders().get("content-length");
        if (len == null || Long.parseLong(len) == 0) return null;
        InputStream in = s.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (long left = Long.parseLong(len); left > 0; ) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) break;
            out.write(buf, 0, n);
            left -= n;
        }
        String text = out.toString(StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? null : new JSONTokener(text).nextValue();
    }

    static Response json(int status, Object value) {
        Response.IStatus st = Response.Status.lookup(status);
        if (st == null) st = status >= 500 ? Response.Status.INTERNAL_ERROR : Response.Status.BAD_REQUEST;
        String text = value == null ? "null" : value instanceof String ? JSONObject.quote((String) value) : value.toString();
        return newFixedLengthResponse(st, "application/json; charset=utf-8", text);
    }

    /** The request as an RPC sees it: body, query, caller and store. */
    public static final class Call {
        public final StubServer server;
        public final Store store;
        public final JSONObject body;
        public final Map<String, String> query;
        final JSONObject user;

        Call(StubServer server, Store store, JSONObject body, Map<String, String> query, JSONObject user) {
            this.server = server; this.store = store; this.body = body; this.query = query; this.user = user;
        }

        /** The caller's auth user id; 401 without a session. */
        public String uid() {
            if (user == null) throw new Err(401, "Permission denied: oturum açılmamış");
            return user.optString("id");
        }

        public String email() { uid(); return user.optString("email"); }

        /** The caller's phone (digits), the key of their basvurular record; a courier/employee record comes before a manager's. */
        public String tel() {
            String uid = uid(), email = email(), found = null;
            JSONObject all = store.obj("basvurular");
            for (int pass = 0; pass < 2 && found == null; pass++)
                for (String tel : all.keySet()) {
                    JSONObject a = all.optJSONObject(tel);
                    boolean mine = a != null && (pass == 0 ? uid.equals(a.optString("uid")) : !email.isEmpty() && email.equalsIgnoreCase(a.optString("eposta")));
                    if (mine && (found == null || !a.optString("rol").matches("patron|mudur"))) found = tel;
                }
            String phone = Util.digits(user.optString("phone"));
            if (found == null && !phone.isEmpty() && all.has(phone)) found = phone;
            if (found == null) throw new Err(403, "Permission denied: kaydınız bulunamadı");
            return found;
        }

        public String str(String key) {
            Object v = body.opt(key);
            return v == null || v == JSONObject.NULL ? null : String.valueOf(v);
        }

        public String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new Err(400, "Eksik alan: " + key);
            return v;
        }

        public JSONObject obj(String key) { JSONObject o = body.optJSONObject(key); return o != null ? o : new JSONObject(); }

        public JSONArray arr(String key) { JSONArray a = body.optJSONArray(key); return a != null ? a : new JSONArray(); }
    }
}
