/*
 * Declares a message type whose single default instance is built and registered in the static
 * block before any dispatch call. dispatch answers by operation code: 1 gives the byte 1, 3 the
 * schema info, 4 a new empty message, 5 a DelegatingWrapper around the default, 6 the default
 * itself, and any other code null.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase implements ProtoMessageView {

    private static final ProtoMessage2 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zbd;
    private int zbe;
    private int zbf;
    private int zbg;
    private int zbh;
    private int zbi;

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(ProtoMessage2.class, defaultInstance);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dispatch(int i, ProtoMessageBase methodToInvoke) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoMessage2();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            } else {
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            }
        }
        return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
    }
}
