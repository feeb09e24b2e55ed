/*
 * Message type with two m82 fields and the same request pattern as ConfigMessage. A static block
 * registers the default instance with xk2.e once at class load. j gives the byte 1 for 1, an hm2
 * built from the default instance for 3, a fresh instance for 4, an s72 around the default
 * instance for 5, the default instance for 6, and null for any other number, 2 included.
 */
package unnamed;

public final class SessionMessage extends xk2 implements wl2 {
    private static final SessionMessage DEFAULT_INSTANCE;
    private m82 zbd;
    private m82 zbe;

    static {
        SessionMessage sessionMessage = new SessionMessage();
        DEFAULT_INSTANCE = sessionMessage;
        xk2.e(SessionMessage.class, sessionMessage);
    }

    @Override
    public final Object j(int method, xk2 arg) {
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
                    return new s72(DEFAULT_INSTANCE);
                }
                return new SessionMessage();
            }
            Object[] fieldInfo = {"", ""};
            SessionMessage sessionMessage = DEFAULT_INSTANCE;
            return new hm2(sessionMessage, "", fieldInfo);
        }
        return (byte) 1;
    }
}
