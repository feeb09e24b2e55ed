// Stand-in for datatransport's TransportBackend registered under a backend name.
package unnamed;

public interface TransportBackend {
}
