// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class InstanceParser extends MessageBuilder4 {
    public InstanceParser(GeneratedMessage message) {
        super(message);
    }
}
