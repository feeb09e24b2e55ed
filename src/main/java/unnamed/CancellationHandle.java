package unnamed;

import java.util.List;

/** Ends realtime subscriptions: the channels with these keys are left. */
public final class CancellationHandle {
    public final List keys;

    public CancellationHandle(List keys) {
        this.keys = keys;
    }

    public void cancel() {
        for (Object key : keys) {
            RealtimeClient.executor.execute(new SubscribeTask((String) key, null, null, null, null, (byte) 0));
        }
    }
}
