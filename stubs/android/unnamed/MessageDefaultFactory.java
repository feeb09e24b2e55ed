// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class MessageDefaultFactory extends MessageBuilder4 {
    public MessageDefaultFactory(GeneratedMessage message) {
        super(message);
    }
}
