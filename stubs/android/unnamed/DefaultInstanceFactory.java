// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class DefaultInstanceFactory extends MessageBuilder4 {
    public DefaultInstanceFactory(GeneratedMessage message) {
        super(message);
    }
}
