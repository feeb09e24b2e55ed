/*
 * Protobuf-lite style message with a shared default instance registered when the class loads.
 * dynamicMethod answers the framework's numbered requests with schema info, a fresh instance, a
 * builder or the default.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage implements MessageOrBuilder {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    // Field names are used by the message schema.
    private int zbd;
    private int zbe;
    private long zbf;
    private long zbg;

    static {
        ConfigMessage3 instance = new ConfigMessage3();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, instance);
    }

    public ConfigMessage3() {
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // The request number is shifted down by one. So i of 1 gives byte 1, 3 the schema, 4 a new
        // message, 5 a builder and 6 the default; 2 and any other value give null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (method == 3) {
            return new ConfigMessage3();
        }
        if (method == 4) {
            return new ProtoMessageWrapper(DEFAULT_INSTANCE);
        }
        if (method != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
