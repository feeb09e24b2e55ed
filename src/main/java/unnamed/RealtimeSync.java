package unnamed;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

import org.json.JSONObject;

/**
 * Live changes over the realtime socket (RealtimeClient): subscribe follows tables of one account
 * and calls the listener on the main thread for each change. The socket's listener hands its
 * events to onSocketOpen / onSocketMessage / onSocketClosed, which run on RealtimeClient's thread:
 * joining the channels, a heartbeat every 25 seconds, and reconnecting after a drop.
 */
public final class RealtimeSync {
    private RealtimeSync() {
    }

    /** Follows the tables (e.g. kasa, siparis, masa) under the account key; cancel the handle to stop. */
    public static CancellationHandle subscribe(String accountKey, Set tables, y50 listener) {
        ArrayList keys = new ArrayList();
        ActionFunction onChange = change -> {
            ClientProvider.runOnMain(listener::b);
            return UnitValue.INSTANCE;
        };
        for (Object table : tables) {
            keys.add(table + "|*|" + accountKey);
            RealtimeClient.subscribe((String) table, "*", accountKey, onChange);
        }
        return new CancellationHandle(keys);
    }

    public static void onSocketOpen(WebSocket socket) {
        RealtimeClient.executor.execute(() -> {
            if (socket != RealtimeClient.webSocket) return;
            RealtimeClient.connected = true;
            RealtimeClient.reconnectAttempts = 0;
            for (Object spec : RealtimeClient.channels.values()) RealtimeClient.joinChannel((ChannelSpec) spec);
            if (RealtimeClient.heartbeatTask != null) RealtimeClient.heartbeatTask.cancel(false);
            RealtimeClient.heartbeatTask = RealtimeClient.executor.scheduleWithFixedDelay(
                    () -> RealtimeClient.push("phoenix", "heartbeat", null, new JSONObject()), 25L, 25L, TimeUnit.SECONDS);
        });
    }

    /** A message of the socket: each change goes to the callbacks of the channels of its topic. */
    public static void onSocketMessage(String text) {
        RealtimeClient.executor.execute(() -> {
            JSONObject message;
            try {
                message = new JSONObject(text);
            } catch (Exception e) {
                return;
            }
            if (!"postgres_changes".equals(message.optString("event"))) return;
            String topic = message.optString("topic");
            JSONObject payload = message.optJSONObject("payload");
            JSONObject data = payload != null && payload.optJSONObject("data") != null ? payload.optJSONObject("data") : new JSONObject();
            for (Object o : RealtimeClient.channels.values()) {
                ChannelSpec spec = (ChannelSpec) o;
                if (spec.topic.equals(topic) && spec.callback != null) spec.callback.apply2(data);
            }
        });
    }

    /** The socket closed or failed: reconnect after a pause (up to 30 s) while channels are wanted. */
    public static void onSocketClosed(WebSocket socket) {
        RealtimeClient.executor.execute(() -> {
            if (socket != RealtimeClient.webSocket) return;
            RealtimeClient.webSocket = null;
            RealtimeClient.connected = false;
            if (RealtimeClient.heartbeatTask != null) RealtimeClient.heartbeatTask.cancel(false);
            if (RealtimeClient.channels.isEmpty()) return;
            long delay = Math.min(30L, 1L << Math.min(RealtimeClient.reconnectAttempts++, 5));
            RealtimeClient.reconnectTask = RealtimeClient.executor.schedule(() -> {
                if (RealtimeClient.webSocket == null && !RealtimeClient.channels.isEmpty()) RealtimeClient.connect();
            }, delay, TimeUnit.SECONDS);
        });
    }
}
