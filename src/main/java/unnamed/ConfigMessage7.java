/*
 * Message type with a bit field, a count, a ratio, a payload and a name. Its j method answers
 * per-operation requests, and its single default instance is passed to xk2.e when the class loads.
 */
package unnamed;

public final class ConfigMessage7 extends xk2 implements wl2 {
    /**
     * Created before the static block runs, because static initializers run in textual order, so
     * xk2.e receives a non-null instance.
     */
    private static final ConfigMessage7 DEFAULT_INSTANCE = new ConfigMessage7();
    private int bitField;
    private int count;
    private float ratio;
    private fk2 payload = fk2.d;
    private String name = "";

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
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigMessage7();
            case 4:
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        xk2.e(ConfigMessage7.class, DEFAULT_INSTANCE);
    }
}
