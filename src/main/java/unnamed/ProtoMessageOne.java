/*
 * Message type with one shared default instance, registered through xk2.e at class load. j answers
 * by i: 1 gives byte 1, 3 a hm2 over the default instance, 4 a new instance, 5 a builder, 6 the
 * default instance, and anything else null.
 */
package unnamed;

public final class ProtoMessageOne extends xk2 implements wl2 {
    private static final ProtoMessageOne DEFAULT_INSTANCE = new ProtoMessageOne();
    private int zbd;
    private float zbf;
    private String zbe = "";

    static {
        xk2.e(ProtoMessageOne.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object j(int i, xk2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new hm2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageOne();
            case 4:
                return new ProtoMessageOneBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
