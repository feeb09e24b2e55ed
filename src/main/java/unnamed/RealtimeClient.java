/*
 * Realtime client over one OkHttp WebSocket. subscribe hands channel setup to a single-threaded
 * scheduler, connect opens the socket, and the onOpen, onMessage and onClosed handlers also run
 * their work on that scheduler. On open, every registered channel is joined and a heartbeat
 * starts. Each postgres_changes message is routed by topic to channel callbacks. On close, the
 * heartbeat stops and, while channels remain, a reconnect is scheduled with a growing delay.
 */
package unnamed;

import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * Supabase Realtime (Phoenix kanal protokolü) istemcisi; WebSocket
 * üzerinden bağlanır ve tablo değişikliklerine abone olur.
 */
public final class RealtimeClient {

    /**
     * A single thread runs all scheduled work, so the handlers below never run concurrently with
     * one another.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static WebSocket webSocket;
    public static boolean connected;
    public static int refCounter;
    /**
     * Entries map a String key to a ChannelSpec; onOpen joins each value, and onMessage matches
     * values by topic and passes the entry's key on.
     */
    public static final HashMap channels = new HashMap<>();
    public static ScheduledFuture heartbeatTask;
    public static ScheduledFuture reconnectTask;
    public static int reconnectAttempts;

    /**
     * Abonelik işini zamanlayıcı thread'ine verir.
     *
     * @return aboneliğin anahtarını ve dinleyicisini taşıyan nesne
     */
    public static ActionCallback2 subscribe(String table, String event, String value, ActionFunction callback) {
        // Example: table "orders", event "*" and a null value give "orders|*|"; the same key goes
        // to the task and to the returned object.
        final String key = table + '|' + event + '|' + (value == null ? "" : value);
        executor.execute(new SubscribeTask(key, callback, table, event, value, (byte) 1));
        return new ActionCallback2(key, callback, (byte) 12);
    }

    /** WebSocket bağlantısını kurar. */
    public static void connect() {
        String url = StringReplacer.replacePrefix(ApiConfig.INSTANCE.url, "https://", "wss://")
                .concat("/realtime/v1/websocket?apikey=" + ApiConfig.INSTANCE.key + "&vsn=1.0.0");
        OkHttpClient holder = ClientProvider.httpClient;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        ToastUtil listener = new ToastUtil((byte) 7);
        // The new socket replaces the stored one at once, so callbacks from an earlier socket are
        // ignored by the identity checks in onOpen and onClosed.
        webSocket = holder.newWebSocket(request, listener);
    }

    /** Kanala katılma (phx_join) mesajını postgres_changes ayarıyla gönderir. */
    public static void joinChannel(ChannelSpec spec) {
        try {
            JSONObject change = AppUtils.jsonTwoPairs("event", "*", "schema", "public").put("table", spec.table);
            String filterValue = spec.filterValue;
            if (filterValue != null) {
                // Example filter: column "id" and value "5" give "id=eq.5"; with a null value no
                // filter key is sent.
                change.put("filter", new StringBuilder(spec.filterColumn).append("=eq.").append(filterValue).toString());
            }
            JSONObject config = new JSONObject()
                    .put("broadcast", new JSONObject().put("self", false))
                    .put("presence", new JSONObject().put("key", ""))
                    .put("postgres_changes", new JSONArray().put(change))
                    .put("private", false);
            String topic = spec.topic;
            JSONObject payload = new JSONObject().put("config", config);
            String token = accessToken();
            if (token != null) payload.put("access_token", token);

            // push pre-increments refCounter, so this join_ref equals the ref push assigns,
            // provided nothing else pushes in between; e.g. a counter of 4 gives join_ref "5" and
            // ref "5".
            push(topic, "phx_join", String.valueOf(refCounter + 1), payload);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Mevcut bağlantıya mesaj gönderir. Bağlantı yoksa mesaj gönderilmez;
     * kuyruk 16 MiB sınırını aşacaksa bağlantı kapatılır.
     */
    public static void push(String topic, String event, String joinRef, JSONObject payload) {
        try {
            String ref = String.valueOf(++refCounter);
            WebSocket ws = webSocket;
            if (ws != null) {
                JSONObject msg = AppUtils.jsonTwoPairs("topic", topic, "event", event)
                        .put("payload", payload).put("ref", ref);
                if (joinRef != null) msg.put("join_ref", joinRef);
                String text = msg.toString();
                // Messages for a failed or closing socket are dropped; past 16 MiB queued the socket closes.
                ws.send(text);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The socket is open: join every channel and send a heartbeat every 25 seconds. */
    public static void onOpen(WebSocket socket) {
        executor.execute(() -> {
            // Stale sockets are ignored; only the currently stored socket marks the client
            // connected and resets the backoff count.
            if (socket != webSocket) return;
            connected = true;
            reconnectAttempts = 0;
            for (Object spec : channels.values()) joinChannel((ChannelSpec) spec);
            if (heartbeatTask != null) heartbeatTask.cancel(false);
            heartbeatTask = executor.scheduleWithFixedDelay(() -> push("phoenix", "heartbeat", null, new JSONObject()),
                    25L, 25L, TimeUnit.SECONDS);
        });
    }

    /** A message of the socket: each change goes to the callbacks of the channels of its topic. */
    public static void onMessage(String text) {
        executor.execute(() -> {
            JSONObject message;
            try {
                message = new JSONObject(text);
            } catch (Exception e) {
                return;
            }
            if (!"postgres_changes".equals(message.optString("event"))) return;
            String topic = message.optString("topic");
            JSONObject payload = message.optJSONObject("payload");
            // A missing payload or data object becomes an empty JSONObject, so callbacks always
            // receive a non-null data object.
            JSONObject data = payload != null && payload.optJSONObject("data") != null ? payload.optJSONObject("data") : new JSONObject();
            for (Object o : channels.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) o;
                ChannelSpec spec = (ChannelSpec) entry.getValue();
                // Several keys may share one topic, and each matching channel with a callback
                // receives its own key together with the data.
                if (spec.topic.equals(topic) && spec.callback != null) spec.callback.apply2(new SearchQuery((String) entry.getKey(), data));
            }
        });
    }

    /** The socket closed or failed: reconnect after a pause (up to 30 s) while channels are wanted. */
    public static void onClosed(WebSocket socket, Throwable error) {
        executor.execute(() -> {
            if (socket != webSocket) return;
            webSocket = null;
            connected = false;
            if (heartbeatTask != null) heartbeatTask.cancel(false);
            if (channels.isEmpty()) return;
            // Backoff in seconds: attempts 0 to 4 give 1, 2, 4, 8 and 16; from attempt 5 on, 2^5 =
            // 32 is capped to 30. onOpen resets the count.
            long delay = Math.min(30L, 1L << Math.min(reconnectAttempts++, 5));
            reconnectTask = executor.schedule(() -> {
                // Checked again when the task fires, since another connect or the removal of all
                // channels may have happened in the meantime.
                if (webSocket == null && !channels.isEmpty()) connect();
            }, delay, TimeUnit.SECONDS);
        });
    }

    /** Oturumdaki erişim jetonu; alınamazsa null döner. */
    public static String accessToken() {
        Object a;
        try {
            ClientProvider provider = ClientProvider.INSTANCE;
            a = SessionStore.INSTANCE.load();
        } catch (Throwable th) {
            a = new FailureResult(th);
        }
        // Both a thrown exception and a FailureResult from load end as null, and joinChannel then
        // leaves out access_token.
        if (a instanceof FailureResult) a = null;
        return (String) a;
    }

    /** Denetlenen istisnaları sarmadan yeniden fırlatır. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception such as JSONException escape without a
        // throws clause or a wrapper; the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
