// Stand-in for datatransport's Event: a payload with its priority.
package unnamed;

public final class TransportEvent {
    public final Object payload;
    public final EventPriority priority;
    public final Object productData;

    public TransportEvent(Object payload, EventPriority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
