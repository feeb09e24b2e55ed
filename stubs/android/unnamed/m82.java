// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class m82 extends MessageBuilder4 {
    public m82(GeneratedMessage message) {
        super(message);
    }
}
