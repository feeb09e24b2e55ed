// Stand-in for datatransport's EventInternal as its scheduler passes it on (see StoredEvent).
package unnamed;

import java.util.Map;

public class Event extends StoredEvent {
    public Event(String transportName, long eventMillis, long uptimeMillis, PayloadBytes payload, Integer code, Map<String, String> metadata) {
        super(transportName, eventMillis, uptimeMillis, payload, code, metadata);
    }
}
