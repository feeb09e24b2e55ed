// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class j62 extends MessageBuilder4 {
    public j62(GeneratedMessage message) {
        super(message);
    }
}
