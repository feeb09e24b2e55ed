package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.Future;

/** The listeners attached to the data tree, each with what keeps it running, so they can be removed. */
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public static final ListenerRegistry registry = INSTANCE;

    private final IdentityHashMap<Object, List<Object>> running = new IdentityHashMap<>();

    private ListenerRegistry() {
    }

    public synchronized void attach(Object listener, Object handle) {
        List<Object> handles = running.get(listener);
        if (handles == null) running.put(listener, handles = new ArrayList<>());
        handles.add(handle);
    }

    /** Stops every place the listener listens to; it hears nothing more. */
    public void remove(Object listener) {
        List<Object> handles;
        synchronized (this) {
            handles = running.remove(listener);
        }
        if (handles == null) return;
        for (Object handle : handles) {
            if (handle instanceof ScheduledTask) {
                ((ScheduledTask) handle).cancel();
            } else if (handle instanceof CancelHandle) {
                ((CancelHandle) handle).cancel();
            } else if (handle instanceof Future) {
                ((Future) handle).cancel(false);
            }
        }
    }
}
