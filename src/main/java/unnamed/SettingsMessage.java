/*
 * A message type whose single shared default instance is created and registered with
 * GeneratedMessage when the class loads. dynamicMethod answers numbered requests with that
 * instance, a fresh instance, a builder, field metadata or a marker byte.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private Object unknownFields;
    private SessionMessage schema = null;
    private int bitField0 = 0;
    private EmptyBytes memoizedHash = EmptyBytes.EMPTY;
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private ProtoList firstItems = EmptyFieldSet.EMPTY;
    private ProtoList secondItems = EmptyFieldSet.EMPTY;
    private ProtoList thirdItems = EmptyFieldSet.EMPTY;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.register(SettingsMessage.class, settingsMessage);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int method, GeneratedMessage generatedMessage) {
        // Requests are numbered from 1. Request 1 gives byte 1, 3 gives RawMessageInfo over the
        // default instance, 4 a new SettingsMessage, 5 a MessageBuilder3 and 6 the default
        // instance; 2 or any other number gives null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder3(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ProfileMessage.class, "", ProtoRecordMessage.class, BuilderMessage.class, "", ParserFactory.instance, "", EnumVerifier.class, "", ""});
        }
        return (byte) 1;
    }
}
