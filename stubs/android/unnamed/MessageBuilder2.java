// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class MessageBuilder2 extends MessageBuilder4 {
    public MessageBuilder2(GeneratedMessage message) {
        super(message);
    }
}
