/*
 * Keeps a single default instance, created and registered with xk2.e in the static initializer,
 * and answers j by method code.
 */
package unnamed;

public final class SettingsMessage6 extends xk2 implements wl2 {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    private int zbd;
    private RecognizerOptionsProto zbe;
    private double zbf;
    private boolean zbg;

    @Override
    public final Object j(int method, xk2 args) {
        // Code 1 returns byte 1, 3 a new hm2 over the default instance, 4 a fresh instance, 5 a
        // DefaultInstanceFactory, 6 the default instance, and anything else null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new hm2(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", ""});
            case 4:
                return new SettingsMessage6();
            case 5:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SettingsMessage6 instance = new SettingsMessage6();
        DEFAULT_INSTANCE = instance;
        xk2.e(SettingsMessage6.class, instance);
    }
}
