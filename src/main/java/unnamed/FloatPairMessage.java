/*
 * Message type with two float coordinates. Its shared empty default instance is registered with
 * ProtoLiteMessage when the class loads, and handleMethod hands out that instance, new instances,
 * builders and field info on request.
 */
package unnamed;

public final class FloatPairMessage extends ProtoLiteMessage implements ProtoMessageMarker {
    private static final FloatPairMessage DEFAULT_INSTANCE = new FloatPairMessage();
    private float xCoordinate_;
    private float yCoordinate_;

    static {
        ProtoLiteMessage.registerDefault(FloatPairMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the generated operations, selected by their index.
    @Override
    public final Object handleMethod(int methodToInvoke, ProtoLiteMessage message) {
        // After the shift by one, 1 gives the constant byte 1, 3 gives field info, 4 a new
        // message, 5 a builder and 6 the default; 2 and any other value give null.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new FloatPairMessage();
                }
                if (i == 4) {
                    return new MessageBuilder3(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            } else {
                Object[] fields = {"", ""};
                FloatPairMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoData(defaultInstance, "", fields);
            }
        } else {
            return (byte) 1;
        }
    }
}
