/*
 * A generated message class with no fields of its own beyond the unknown-field holder. Its default
 * instance is registered when the class loads, and dynamicMethod answers runtime requests by
 * number.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage implements MessageOrBuilder {
    private static final SettingsMessage2 defaultInstance = new SettingsMessage2();
    private ListField unknownFields = MessageDefaults.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage generatedMessage) {
        // Switches on n - 1. A value of 0 returns the byte 1, 2 returns schema info, 3 a new
        // instance, 4 a MessageDefaultFactory over the default, and 5 the default instance. Any
        // other value returns null.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(SettingsMessage2.defaultInstance, "", new Object[]{""});
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new MessageDefaultFactory(SettingsMessage2.defaultInstance);
            }
            case 5: {
                return SettingsMessage2.defaultInstance;
            }
        }
    }
}
