// Stand-in for datatransport's TransportFactory: a transport per log name and encoding.
package unnamed;

public interface EventTransportFactory {
    EventTransport getTransport(String name, EncodingName encoding);
}
