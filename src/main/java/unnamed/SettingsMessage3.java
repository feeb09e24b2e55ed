/*
 * Message type with five float fields and a bit field, whose default instance is registered with
 * MessageBase when the class loads.
 */
package unnamed;

public final class SettingsMessage3 extends MessageBase implements MessageMarker {
    private static final SettingsMessage3 defaultInstance = new SettingsMessage3();
    private int bitField0;
    private float minValue;
    private float maxValue;
    private float valueDefault;
    private float description;
    private float isVisible;

    static {
        MessageBase.registerDefault(SettingsMessage3.class, defaultInstance);
    }

    /**
     * i of 1 gives byte 1, 3 a six-entry MessageLayout, 4 a new instance, 5 a ProtoBuilder and 6
     * the default instance. Other values give null.
     */
    @Override
    public final Object handleMethod(int i, MessageBase messageLite) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                SettingsMessage3 settingsMessage33 = defaultInstance;
                return new MessageLayout(settingsMessage33, "", objArr);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
