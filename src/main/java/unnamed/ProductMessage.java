/*
 * A generated message class with a bit field and a name field. Its default instance is registered
 * with GeneratedMessage when the class loads. dynamicMethod answers runtime requests by number.
 */
package unnamed;

public final class ProductMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final ProductMessage defaultInstance = new ProductMessage();
    private int bitField;
    private ProductName name;
    private ProtoList unknownFields = EmptyFieldSet.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ProductMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage generatedMessage) {
        // Switches on n - 1. A value of 0 returns the byte 1, 2 returns schema info that refers to
        // ProtoPathConfig, 3 a new instance, 4 a ProductDefaultFactory over the default, and 5 the
        // default itself. Any other value returns null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(ProductMessage.defaultInstance, "", new Object[]{"", "", ProtoPathConfig.class, ""});
            }
            case 3: {
                return new ProductMessage();
            }
            case 4: {
                return new ProductDefaultFactory(ProductMessage.defaultInstance);
            }
            case 5: {
                return ProductMessage.defaultInstance;
            }
        }
    }
}
