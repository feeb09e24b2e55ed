// Stand-in for datatransport's TransportContext as its scheduler receives it (see ContextFactory).
package unnamed;

public class EventTarget extends ContextFactory {
    public EventTarget(String backendName, EventPriority priority, byte[] extras) {
        super(backendName, priority, extras);
    }
}
