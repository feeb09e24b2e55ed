// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class ProtoMessageOneBuilder extends MessageBuilder4 {
    public ProtoMessageOneBuilder(GeneratedMessage message) {
        super(message);
    }
}
