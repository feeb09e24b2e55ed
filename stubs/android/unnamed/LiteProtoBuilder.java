// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class LiteProtoBuilder extends MessageBuilder4 {
    public LiteProtoBuilder(GeneratedMessage message) {
        super(message);
    }
}
