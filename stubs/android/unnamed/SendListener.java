// Stand-in for the options type TransportEventSender is built with (ML Kit logging).
package unnamed;

public interface SendListener {
}
