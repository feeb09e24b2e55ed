/*
 * Message type holding an int, a list that starts as EmptyFieldSet.EMPTY and a string, with a
 * default instance registered through xk2.e at class load. j returns byte 1 for i = 1, a hm2 whose
 * array includes ExtensionHolder.class for 3, a new instance for 4, a builder for 5, the default
 * for 6, and null otherwise.
 */
package unnamed;

public final class ProtoMessageTwo extends xk2 implements wl2 {
    private static final ProtoMessageTwo DEFAULT_INSTANCE = new ProtoMessageTwo();
    private int zbd;
    private ProtoList zbe = EmptyFieldSet.EMPTY;
    private String zbf = "";

    static {
        xk2.e(ProtoMessageTwo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object j(int i, xk2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ExtensionHolder.class, ""};
                return new hm2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageTwo();
            case 4:
                return new ProtoMessageTwoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
