/*
 * Lite protocol-buffer message whose default instance is registered with LiteMessage when the
 * class loads. dynamicMethod answers the runtime's per-operation requests by number.
 */
package unnamed;

public final class ProtoMessageLite extends LiteMessage implements MessageContract {
    private static final ProtoMessageLite DEFAULT_INSTANCE = new ProtoMessageLite();
    private int bitField;
    private ConfigMessage8 config;
    private float ratio;
    /**
     * Stays 2 until dynamicMethod stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private ListField items = MessageDefaults.EMPTY_LIST;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
    }

    public ProtoMessageLite() {
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage argument) {
        // Subtracting one maps method 1 to case 0. Method 2, and any number outside 1 and 3 to 6,
        // reaches default, which records whether argument was non-null.
        switch (method - 1) {
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", ""};
                return new MessageSchemaInfo(ProtoMessageLite.DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new ProtoMessageLite();
            }
            case 4: {
                return new DefaultInstanceFactory(ProtoMessageLite.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessageLite.DEFAULT_INSTANCE;
            }
            default: {
                memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }
}
