package unnamed;

/**
 * Connectivity for the code that waits on it: available is TRUE or FALSE once a network is known
 * to be there or gone, null before that. launch (start and schedule are the same) registers a
 * callback that is told each change, and returns the handle that unregisters it.
 */
public final class WorkScheduler {
    public static volatile Boolean available;

    static {
        CallbackRegistry.register(true, state -> {
            available = (Boolean) state;
            return UnitValue.INSTANCE;
        });
    }

    private WorkScheduler() {
    }

    public static CancelHandle launch(boolean notifyNow, ActionFunction callback) {
        CallbackRegistry.register(notifyNow, callback);
        return new CancelHandle(callback, (byte) 0);
    }

    public static CancelHandle start(boolean notifyNow, ActionFunction callback) {
        return launch(notifyNow, callback);
    }

    public static CancelHandle schedule(boolean notifyNow, ActionFunction callback) {
        return launch(notifyNow, callback);
    }
}
