/*
 * A generated message class. It creates one default instance and registers it with
 * GeneratedMessage when the class loads. dynamicMethod answers the message runtime's requests by
 * number.
 */
package unnamed;

public final class OrderMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final OrderMessage defaultInstance = new OrderMessage();
    private ProtoList unknownFields = EmptyFieldSet.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(OrderMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage generatedMessage) {
        // Switches on n - 1. A value of 0 returns the byte 1, 2 returns schema info listing
        // ItemMessage, 3 a new instance, 4 a factory over the default instance, and 5 the default
        // instance itself. Any other value, including n = 2, returns null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(OrderMessage.defaultInstance, "", new Object[]{"", ItemMessage.class});
            }
            case 3: {
                return new OrderMessage();
            }
            case 4: {
                return new MessageDefaultFactory(OrderMessage.defaultInstance);
            }
            case 5: {
                return OrderMessage.defaultInstance;
            }
        }
    }
}
