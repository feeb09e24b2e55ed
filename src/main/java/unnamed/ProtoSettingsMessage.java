/*
 * Generated message type holding two ints and a list, with a default instance registered when the
 * class loads. dynamicMethod returns byte 1 for code 1, message info that references
 * ProtoEntryMessage for 3, a new message for 4, a ProtoBuilder for 5, the default instance for 6,
 * and null otherwise.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;
    /**
     * Starts as EmptyFieldSet.EMPTY, so a new message has an empty list rather than null.
     */
    private ProtoList items = EmptyFieldSet.EMPTY;

    static {
        ProtoSettingsMessage settingsMessage = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.registerDefaultInstance(ProtoSettingsMessage.class, settingsMessage);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoEntryMessage.class, ""});
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
