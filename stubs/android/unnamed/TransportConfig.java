// Stand-in for ML Kit's logging options that EventDispatcher hands to its senders (a SendListener).
package unnamed;

public class TransportConfig implements SendListener {
}
