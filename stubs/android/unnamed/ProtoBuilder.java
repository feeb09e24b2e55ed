// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class ProtoBuilder extends MessageBuilder4 {
    public ProtoBuilder(GeneratedMessage message) {
        super(message);
    }
}
