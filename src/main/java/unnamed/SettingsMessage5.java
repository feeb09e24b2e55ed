/*
 * Message class holding a boolean flag and an int mode that starts at 1. One default instance is
 * registered when the class loads, and builders are created from that instance through the base
 * class.
 */
package unnamed;

public final class SettingsMessage5 extends BaseProtoMessage implements ProtoMessageMarker {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled_;
    private int mode_ = 1;

    static {
        SettingsMessage5 settingsMessage5 = new SettingsMessage5();
        DEFAULT_INSTANCE = settingsMessage5;
        BaseProtoMessage.registerDefaultInstance(SettingsMessage5.class, settingsMessage5);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) ((BaseProtoMessage) DEFAULT_INSTANCE).createBuilder();
    }

    /**
     * Resets mode to 1 and sets bit 0 of bitField0, so the mode is recorded as set even though 1
     * equals its starting value.
     */
    public static void setModeDefault(SettingsMessage5 settingsMessage5) {
        settingsMessage5.mode_ = 1;
        settingsMessage5.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseProtoMessage protoMessage) {
        // Same dispatch as ConfigMessage6: codes shift down by one, and code 2 or any unknown code
        // returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldInfo.VERIFIER, ""});
            case 3:
                return new SettingsMessage5();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
