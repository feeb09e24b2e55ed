package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

/** Kind 1: the connections as read again (after a test); the list is drawn from them. */
public final class ConnectionsCallback implements ActionFunction {
    public final byte kind;
    public final ListRefresher refresher;
    public final AyarlarActivity activity;

    public ConnectionsCallback(ListRefresher refresher, AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.refresher = refresher;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object connections) {
        if (!activity.isFinishing()) {
            refresher.accept(connections);
        }
        return UnitValue.INSTANCE;
    }
}
