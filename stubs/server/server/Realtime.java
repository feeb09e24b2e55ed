// Part of the stand-in for the app's backend: the realtime websocket (Phoenix channels, postgres_changes events from tree writes).
package server;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

/**
 * Turns store writes into postgres_changes messages over Phoenix channel websockets: phx_join
 * records one Binding for each requested change, changed() maps each tree write to an INSERT,
 * UPDATE or DELETE for the bindings it matches, and push() hands every outgoing frame to one
 * daemon thread, which sends them in order.
 */
final class Realtime implements Store.Watcher {
    /** One postgres_changes binding of a joined channel. */
    private static final class Binding {
        Socket socket; String topic; int id; String table; String column; String value;
    }

    private final List<Binding> bindings = new CopyOnWriteArrayList<>();
    private final Set<Socket> sockets = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "realtime"); t.setDaemon(true); return t; });

    Realtime(Store store) { store.watchers.add(this); }

    WebSocket open(IHTTPSession handshake) { return new Socket(handshake); }

    void close() {
        for (Socket s : sockets) try { s.close(WebSocketFrame.CloseCode.GoingAway, "", false); } catch (IOException ignored) { }
        sender.shutdownNow();
    }

    @Override
    public void changed(List<String> path, Object before, Object after) {
        for (Binding b : bindings) {
            try {
                if (b.table.equals("veri")) {
                    String p = String.join("/", path), f = b.value == null ? "" : b.value.replaceAll("^/+|/+$", "");
                    if (f.isEmpty() || p.isEmpty() || p.equals(f) || p.startsWith(f + "/") || f.startsWith(p + "/"))
                        send(b, before == null ? "INSERT" : after == null ? "DELETE" : "UPDATE", Util.o("yol", p), Util.o("yol", p));
                    continue;
                }
                int i = path.indexOf(b.table);
                if (i < 0 || i == path.size() - 1) continue;
                // The row is the child right under the table node; old/new are taken from the written value.
                Object oldRow = row(path, i, before), newRow = row(path, i, after);
                if (b.column != null && !path.subList(0, i).contains(b.value)
                        && !matches(oldRow, b.column, b.value) && !matches(newRow, b.column, b.value)) continue;
                JSONObject n = newRow instanceof JSONObject ? (JSONObject) newRow : newRow == null ? new JSONObject() : Util.o("deger", newRow);
                JSONObject o = oldRow instanceof JSONObject ? (JSONObject) oldRow : new JSONObject();
                for (JSONObject r : new JSONObject[]{n, o}) if (r.length() > 0 && !r.has("id")) r.put("id", path.get(i + 1));
                send(b, oldRow == null && path.size() == i + 2 ? "INSERT" : newRow == null && path.size() == i + 2 ? "DELETE" : "UPDATE", n, o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** For a write below the row, only the written part is known: it is nested back under its row keys. */
    private static Object row(List<String> path, int i, Object value) throws Exception {
        for (int k = path.size() - 1; k > i + 1; k--) value = value == null ? null : new JSONObject().put(path.get(k), value);
        return value;
    }

    private static boolean matches(Object row, String column, String value) {
        return row instanceof JSONObject && value != null && value.equals(String.valueOf(((JSONObject) row).opt(column)));
    }

    private void send(Binding b, String type, JSONObject n, JSONObject o) throws Exception {
        JSONObject data = Util.o("schema", "public", "table", b.table, "commit_timestamp", Util.iso(Util.now()),
                "eventType", type, "type", type, "new", n, "old", o, "columns", new JSONArray(), "errors", null);
        JSONObject msg = Util.o("topic", b.topic, "event", "postgres_changes",
                "payload", Util.o("ids", new JSONArray().put(b.id), "data", data), "ref", null);
        b.socket.push(msg);
    }

    final class Socket extends WebSocket {
        Socket(IHTTPSession handshake) { super(handshake); }

        void push(JSONObject msg) {
            String text = msg.toString();
            sender.execute(() -> { try { if (isOpen()) send(text); } catch (IOException ignored) { } });
        }

        @Override protected void onOpen() { sockets.add(this); }

        @Override protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean byRemote) {
            sockets.remove(this);
            bindings.removeIf(b -> b.socket == this);
        }

        @Override protected void onMessage(WebSocketFrame frame) {
            try {
                JSONObject m = new JSONObject(frame.getTextPayload());
                String topic = m.optString("topic"), event = m.optString("event");
                Object ref = m.opt("ref"), joinRef = m.opt("join_ref");
                JSONObject response = new JSONObject();
                switch (event) {
                    case "heartbeat": break;
                    case "access_token": return;
                    case "phx_join": {
                        JSONArray changes = m.optJSONObject("payload") == null ? null
                                : m.optJSONObject("payload").optJSONObject("config") == null ? null
                                : m.optJSONObject("payload").optJSONObject("config").optJSONArray("postgres_changes");
                        JSONArray answered = new JSONArray();
                        bindings.removeIf(b -> b.socket == this && b.topic.equals(topic));
                        for (int i = 0; changes != null && i < changes.length(); i++) {
                            JSONObject ch = changes.getJSONObject(i);
                            Binding b = new Binding();
                            b.socket = this; b.topic = topic; b.id = ids.incrementAndGet(); b.table = ch.optString("table");
                            String filter = ch.optString("filter", "");
                            int eq = filter.indexOf("=eq.");
                            // Only column=eq.value filters are read in this stub. A filter with
                            // any other operator leaves column null, so the binding receives every
                            // change of its table, whereas the real service also applies operators
                            // such as neq, gt or in.
                            if (eq > 0) { b.column = filter.substring(0, eq); b.value = filter.substring(eq + 4); }
                            bindings.add(b);
                            answered.put(new JSONObject(ch.toString()).put("id", b.id));
                        }
                        response.put("postgres_changes", answered);
                        push(Util.o("topic", topic, "event", "phx_reply", "payload", Util.o("status", "ok", "response", response), "ref", ref, "join_ref", joinRef));
                        push(Util.o("topic", topic, "event", "system", "payload", Util.o("status", "ok", "message", "Subscribed to PostgreSQL",
                                "extension", "postgres_changes", "channel", topic.replaceFirst("^realtime:", "")), "ref", null));
                        return;
                    }
                    case "phx_leave":
                        bindings.removeIf(b -> b.socket == this && b.topic.equals(topic));
                        push(Util.o("topic", topic, "event", "phx_reply", "payload", Util.o("status", "ok", "response", response), "ref", ref, "join_ref", joinRef));
                        push(Util.o("topic", topic, "event", "phx_close", "payload", new JSONObject(), "ref", joinRef));
                        return;
                    default:
                        push(Util.o("topic", topic, "event", "phx_reply", "payload", Util.o("status", "error",
                                "response", Util.o("reason", "unmatched topic")), "ref", ref, "join_ref", joinRef));
                        return;
                }
                push(Util.o("topic", topic, "event", "phx_reply", "payload", Util.o("status", "ok", "response", response), "ref", ref));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override protected void onPong(WebSocketFrame pong) { }

        @Override protected void onException(IOException e) { }
    }
}
