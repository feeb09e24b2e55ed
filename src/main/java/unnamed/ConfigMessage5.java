/*
 * Lite message type with one shared default instance, registered when the class loads. The message
 * runtime reaches the class only through one method that dispatches on an index and returns a
 * status byte, schema info, a new instance, a builder or the default.
 */
package unnamed;

public final class ConfigMessage5 extends LiteMessage implements LiteMessageOrBuilder {
    private static final ConfigMessage5 DEFAULT_INSTANCE = new ConfigMessage5();
    // Field names are looked up reflectively by the message schema.
    private int zbd;
    private int zbg;
    private ProtoList zbe = EmptyFieldSet.EMPTY;
    /**
     * zbf starts out pointing at the same empty list as zbe.
     */
    private ProtoList zbf = zbe;

    static {
        // Registration runs at class load, so the default is already known to the runtime before
        // any lookup.
        LiteMessage.registerDefaultInstance(ConfigMessage5.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by index.
    @Override
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Shifts the index down by one. For example, i = 4 gives step 3 and returns a new empty
        // message, while i = 2 matches no branch and returns null.
        int step = i - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return ConfigMessage5.DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(ConfigMessage5.DEFAULT_INSTANCE);
                }
                return new ConfigMessage5();
            }
            // Object array passed with the schema, naming the two nested message classes.
            Object[] objects = {"", "", ConfigEntryMessage.class, "", ConfigListMessage.class, ""};
            ConfigMessage5 defaultInstance = ConfigMessage5.DEFAULT_INSTANCE;
            return new PackedMessageInfo(defaultInstance,
                    "", objects);
        }
        return (byte) 1;
    }
}
