/*
 * Declares a message type with an int, a list field starting as EmptyFieldSet.EMPTY and a String
 * field. Its default instance is registered in the static block. dispatch maps code 1 to the byte
 * 1, 3 to schema info, 4 to a new message, 5 to a ProtoMessageWrapper around the default and 6 to
 * the default, and any other code returns null.
 */
package unnamed;

public final class ProtoStringMessage extends ProtoMessageBase implements ProtoMessageView {

    private static final ProtoStringMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zbd;
    private ProtoList zbe = EmptyFieldSet.EMPTY;
    private String zbf = "";

    static {
        ProtoStringMessage protoStringMessage = new ProtoStringMessage();
        DEFAULT_INSTANCE = protoStringMessage;
        ProtoMessageBase.registerDefault(ProtoStringMessage.class, protoStringMessage);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dispatch(int i, ProtoMessageBase methodToInvoke) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoStringMessage();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            } else {
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            }
        }
        return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
