// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class s72 extends MessageBuilder4 {
    public s72(GeneratedMessage message) {
        super(message);
    }
}
