package unnamed;

import org.json.JSONObject;

/**
 * Runs on RealtimeClient's thread: kind 1 adds the channel for key (table|event|value) and joins
 * it (connecting first when there is no socket yet); kind 0 leaves it and drops it.
 */
public final class SubscribeTask implements Runnable {
    public final String key;
    public final ActionFunction callback;
    public final String table;
    public final String event;
    public final String value;
    public final byte kind;

    public SubscribeTask(String key, ActionFunction callback, String table, String event, String value, byte kind) {
        this.key = key;
        this.callback = callback;
        this.table = table;
        this.event = event;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ChannelSpec spec = (ChannelSpec) RealtimeClient.channels.remove(key);
            if (spec != null && RealtimeClient.connected) {
                RealtimeClient.push(spec.topic, "phx_leave", null, new JSONObject());
            }
            return;
        }
        ChannelSpec spec = new ChannelSpec(table, event, "f", value, "realtime:" + key, callback);
        RealtimeClient.channels.put(key, spec);
        if (RealtimeClient.webSocket == null) {
            RealtimeClient.connect();
        } else if (RealtimeClient.connected) {
            RealtimeClient.joinChannel(spec);
        }
    }
}
