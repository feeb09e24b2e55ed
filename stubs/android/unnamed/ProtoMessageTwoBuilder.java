// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class ProtoMessageTwoBuilder extends MessageBuilder4 {
    public ProtoMessageTwoBuilder(GeneratedMessage message) {
        super(message);
    }
}
