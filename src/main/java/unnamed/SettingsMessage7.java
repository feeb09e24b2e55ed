/*
 * Message type with a bit field, a repeated items list, a nested ProtoMessage6 and a weight. Its j
 * method answers per-operation requests, and the shared default instance goes to xk2.e at class
 * load.
 */
package unnamed;

public final class SettingsMessage7 extends xk2 implements wl2 {
    private static final SettingsMessage7 DEFAULT_INSTANCE = new SettingsMessage7();
    private int bitField;
    /**
     * Starts as the shared EmptyFieldSet.EMPTY, and message starts as null, so a fresh instance
     * has no items and no nested message.
     */
    private ProtoList items = EmptyFieldSet.EMPTY;
    private ProtoMessage6 message;
    private float weight;

    // Returns the initialization flag, message info, a new instance, a builder or the default instance
    @Override
    public final Object j(int whichMethod, xk2 arg0) {
        switch (whichMethod - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", NestedEnum.class, ""});
            case 3:
                return new SettingsMessage7();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        xk2.e(SettingsMessage7.class, DEFAULT_INSTANCE);
    }
}
