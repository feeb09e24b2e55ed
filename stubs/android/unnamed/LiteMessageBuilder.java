// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class LiteMessageBuilder extends MessageBuilder4 {
    public LiteMessageBuilder(GeneratedMessage message) {
        super(message);
    }
}
