// Stand-in for datatransport's DefaultScheduler: backends by name, and the guard its store steps run under.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class DefaultScheduler extends EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");

    public final Map<String, TransportBackend> registry = new HashMap<>();
    public final Guard bus = section -> section.storeEvent();

    public DefaultScheduler(EventStoreDb eventStore, EventScheduler.Work workScheduler) {
        super(eventStore, workScheduler);
    }

    // Stand-in for datatransport's SynchronizationGuard: runs a critical section.
    public interface Guard {
        Object post(ErrorReporter2 section);
    }
}
