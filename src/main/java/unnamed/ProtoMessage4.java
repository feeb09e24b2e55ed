/*
 * Declares a message with two int and three string fields whose default instance is registered
 * with ProtoMessageBase at class load. dispatch answers numbered requests by returning a marker
 * byte, schema info, a fresh instance, a wrapper or the shared default.
 */
package unnamed;

public final class ProtoMessage4 extends ProtoMessageBase implements ProtoMessageMarker {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int zbd;
    private int zbh;
    private String zbe = "";
    private String zbf = "";
    private String zbg = "";

    static {
        ProtoMessageBase.registerDefault(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, ProtoMessageBase message) {
        // Codes are 1-based: 1 returns byte 1, 3 returns schema info, 4 a new object, 5 a wrapper
        // around the default, and 6 the default; 2 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", Constants.verifier};
                ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoSchemaInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
