// Stand-in for datatransport's TransportBackend.decorate: adds the backend's details to an event.
package unnamed;

public interface TransportFactory extends TransportBackend {
    Event createEvent(Event event);
}
