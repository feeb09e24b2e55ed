/*
 * Message type with a bit field and an Object value slot that registers its shared default
 * instance when the class loads. handleMethod maps 1 to the constant byte 1, 3 to field info, 4 to
 * a new message, 5 to a ProtoMessageWrapper around the default and 6 to the default itself; any
 * other value gives null.
 */
package unnamed;

public class LiteMessage extends ProtoLiteMessage implements ProtoMessageMarker {
    private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();
    private int bitField0_ = 0;
    private Object value_;

    static {
        ProtoLiteMessage.registerDefault(LiteMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the generated operations, selected by their index.
    @Override
    public final Object handleMethod(int methodToInvoke, ProtoLiteMessage message) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] fields = {"", ""};
                LiteMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoData(defaultInstance, "", fields);
            } else if (i == 3) {
                return new LiteMessage();
            } else {
                if (i == 4) {
                    return new ProtoMessageWrapper(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        } else {
            return (byte) 1;
        }
    }
}
