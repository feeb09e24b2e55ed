// Stand-in for ML Kit's lazy transport suppliers: kind 2 the JSON transport, kind 3 the proto transport of the factory.
package unnamed;

public final class TransportSupplier {
    private final EventTransportFactory factory;
    private final byte kind;

    public TransportSupplier(EventTransportFactory factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    public EventTransport get() {
        return factory.getTransport("FIREBASE_ML_SDK", new EncodingName(kind == 2 ? "json" : "proto"));
    }
}
