// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class MessageBuilder3 extends MessageBuilder4 {
    public MessageBuilder3(GeneratedMessage message) {
        super(message);
    }
}
