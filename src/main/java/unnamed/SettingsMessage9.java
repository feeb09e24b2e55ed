/*
 * Holds a message with a timestamp, a payload, a count and a ratio, plus unknown fields that start
 * empty. A single default instance is made and registered with GeneratedMessage when the class
 * loads. dynamicMethod serves the generic message code by number: method 1 returns 1, 2 returns
 * null, 3 returns the field layout built over the default instance, 4 a new empty message, 5 a
 * builder bound to the default instance, 6 the default instance itself, and any other number
 * returns null.
 */
package unnamed;

public final class SettingsMessage9 extends GeneratedMessage implements MessageOrBuilder {
    private static final SettingsMessage9 DEFAULT_INSTANCE;

    static {
        // The instance must be registered before anything asks for the default, so it is created
        // in the static block.
        SettingsMessage9 messageLite = new SettingsMessage9();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessage.registerDefaultInstance(SettingsMessage9.class, messageLite);
    }

    private long timestampMs_;
    private SettingsPayload payload_;
    private int count_;
    private float ratio_;
    private ByteString unknownFields;

    public SettingsMessage9() {
        this.unknownFields = ByteString.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                SettingsMessage9 defaultInstance = SettingsMessage9.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                        "",
                        objects);
            }
            case 3: {
                return new SettingsMessage9();
            }
            case 4: {
                return new SettingsBuilder(SettingsMessage9.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage9.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
