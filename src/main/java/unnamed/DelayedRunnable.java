package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

/**
 * Delayed and background steps, by kind: 0 returns the company device to its home view after
 * the idle time; 2 and 3 start the courier's operation sync again; 6 puts the banner's message back after listening; 13, 14 and 15 send the cash
 * register's queued operations (every 20 s, at start, and when the network comes back).
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public DelayedRunnable(byte kind) {
        this(null, kind);
    }

    public DelayedRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SirketCihaziActivity activity = (SirketCihaziActivity) target;
                if (!activity.isFinishing()) activity.renderDevice();
                return;
            }
            case 1:
                // A pass over the courier's waiting operations, oldest first.
                CourierSync2.processQueue(0, com.ixnolia.kurye.AppDatabase.provider
                        .getDatabase(CourierSync2.appContext).pendingManager().loadOperations());
                return;
            case 2:
            case 3:
                CourierSync2.startSync();
                return;
            case 6:
                BannerManager.refreshView(false, false);
                return;
            case 18: {
                // The courier's home screen's step left for 8 s after it opened on shift.
                Task action = AppState.pendingAction;
                AppState.pendingAction = null;
                if (action != null && AppState.active) action.execute();
                return;
            }
            case 13:
            case 14:
            case 15:
                KasaQueue.INSTANCE.flush();
                return;
            default:
        }
    }
}
