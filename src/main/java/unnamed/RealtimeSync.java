package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Live changes over the realtime socket (RealtimeClient): subscribe follows tables of one account
 * and calls the listener on the main thread for each change.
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
}
