// Stand-in for datatransport's Transport: sends events to its backend.
package unnamed;

public interface EventTransport {
    void send(TransportEvent event);
}
