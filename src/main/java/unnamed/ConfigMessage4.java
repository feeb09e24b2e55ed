/*
 * Message class holding three nested part fields and a bit field. One default instance is created
 * when the class loads and is passed with the class to xk2.e. j answers numbered requests for that
 * instance or for new ones.
 */
package unnamed;

public final class ConfigMessage4 extends xk2 implements wl2 {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField0_;
    private LiteMessage firstPart_;
    private SecondPartMessage secondPart_;
    private ThirdPartMessage thirdPart_;

    static {
        ConfigMessage4 configMessage4 = new ConfigMessage4();
        DEFAULT_INSTANCE = configMessage4;
        xk2.e(ConfigMessage4.class, configMessage4);
    }

    @Override
    public final Object j(int i, xk2 messageLite) {
        // The code is shifted down by one. i = 1 returns the byte 1, i = 3 an hm2 built on the
        // default instance, i = 4 a fresh empty instance, i = 5 a wrapper around the default, and
        // i = 6 the default itself. i = 2 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
