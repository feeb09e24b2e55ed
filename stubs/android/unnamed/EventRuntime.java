// Stand-in for datatransport's TransportRuntime. The Google log backend can't be had: sent events are kept in memory and go nowhere.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class EventRuntime {
    private static volatile EventRuntime instance;

    public final Context context;
    public final List<TransportEvent> sent = new ArrayList<>();

    private EventRuntime(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (EventRuntime.class) {
                if (instance == null) {
                    instance = new EventRuntime(context.getApplicationContext());
                }
            }
        }
    }

    public static EventRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public EventTransportFactory newFactory(CctTarget destination) {
        // The destination and encoding are ignored here, while datatransport's factory throws
        // IllegalArgumentException for an encoding the destination does not support.
        return (name, encoding) -> event -> {
            synchronized (sent) {
                sent.add(event);
            }
        };
    }
}
