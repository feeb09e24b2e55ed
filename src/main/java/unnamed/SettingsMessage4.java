/*
 * Message type with a shared default instance, registered with ProtoMessage when the class loads.
 * dispatch answers the base class's numbered requests with a constant, a schema, a new instance, a
 * builder or the default.
 */
package unnamed;

public final class SettingsMessage4 extends ProtoMessage implements ProtoMessageContract {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private int mode;
    private float score;
    private String name = "";
    private String label = "";
    private boolean enabled;
    private boolean active;

    @Override
    public final Object dispatch(int method, ProtoMessage message) {
        // Codes are shifted by one: 1 returns byte 1, 3 the schema, 4 a fresh message, 5 a builder
        // and 6 the default, while 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SettingsMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        SettingsMessage4 settingsMessage4 = new SettingsMessage4();
        DEFAULT_INSTANCE = settingsMessage4;
        ProtoMessage.registerDefault(SettingsMessage4.class, settingsMessage4);
    }
}
