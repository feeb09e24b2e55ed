/*
 * Keeps one shared default instance, created and handed to xk2.e in the static initializer. j
 * dispatches on a one-based code: 1 gives byte 1, 3 an hm2 built from the default instance and two
 * class references, 4 a fresh instance, 5 a MessageBuilder, 6 the default instance, and anything
 * else, including 2, null.
 */
package unnamed;

public final class DefaultInstanceMessage extends xk2 implements wl2 {
    private static final DefaultInstanceMessage DEFAULT_INSTANCE;
    private int zbd;
    private PendingValue zbe;
    private ProtoList zbf = DefaultProtoList.EMPTY;
    /**
     * Field initializers run in order, so zbg starts as the same list object as zbf.
     */
    private ProtoList zbg = zbf;

    static {
        DefaultInstanceMessage instance = new DefaultInstanceMessage();
        DEFAULT_INSTANCE = instance;
        xk2.e(DefaultInstanceMessage.class, instance);
    }

    @Override
    public final Object j(int minus, xk2 message) {
        switch (minus - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = {"", "", "", ItemMessage.class, "", EntryMessage.class};
                return new hm2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new DefaultInstanceMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
