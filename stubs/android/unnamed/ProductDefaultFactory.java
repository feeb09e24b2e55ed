// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class ProductDefaultFactory extends MessageBuilder4 {
    public ProductDefaultFactory(GeneratedMessage message) {
        super(message);
    }
}
