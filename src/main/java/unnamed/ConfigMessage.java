/*
 * Message type with an int field and a float field that starts at 0.01. A static block registers
 * the default instance with xk2.e once at class load. j answers numbered requests, as the branches
 * below show case by case: 1 gives the byte 1, 3 gives an hm2 built from the default instance, 4 a
 * fresh instance, 5 a j62 around the default instance, and 6 the default instance itself.
 */
package unnamed;

public final class ConfigMessage extends xk2 implements wl2 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int zbd;
    /**
     * The 0.01 default applies to every instance, DEFAULT_INSTANCE included.
     */
    private float zbe = 0.01F;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        xk2.e(ConfigMessage.class, configMessage);
    }

    @Override
    public final Object j(int method, xk2 arg) {
        // For example, method 2 gives index 1, which matches no branch, so it returns null like
        // any other unlisted number.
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
                    return new j62(DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            Object[] fieldInfo = {"", ""};
            ConfigMessage configMessage = DEFAULT_INSTANCE;
            return new hm2(configMessage, "", fieldInfo);
        }
        return (byte) 1;
    }
}
