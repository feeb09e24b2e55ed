package unnamed;

import android.content.Context;

/**
 * Waits for a network to join the queue (QueueHelper.scheduleQueue): told each connectivity
 * change, it keeps AppState.online, and once a network is there it stops waiting and makes the
 * queue request.
 */
public final class NetworkWatcher implements ActionFunction {
    public final Context context;
    private boolean done;

    public NetworkWatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final Object apply2(Object available) {
        boolean online = Boolean.TRUE.equals(available);
        AppState.online = online;
        if (online && !this.done) {
            this.done = true;
            QueueHelper.cancelPending();
            QueueHelper.refreshQueue(this.context);
        }
        return UnitValue.INSTANCE;
    }
}
