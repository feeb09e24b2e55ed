// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class BaseWrapper extends MessageBuilder4 {
    public BaseWrapper(GeneratedMessage message) {
        super(message);
    }
}
