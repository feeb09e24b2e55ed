/*
 * A message type with one shared default instance, registered with GeneratedMessage when the class
 * loads. Its dispatch method answers numbered requests for its info, new instances and factories.
 */
package unnamed;

public final class ProtoMessageSchema extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoMessageSchema DEFAULT_INSTANCE;
    private int bitField0_ = 0;
    private Object schema_;

    static {
        ProtoMessageSchema protoMessageSchema = new ProtoMessageSchema();
        DEFAULT_INSTANCE = protoMessageSchema;
        GeneratedMessage.registerDefaultInstance(ProtoMessageSchema.class, protoMessageSchema);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dispatch(int i, GeneratedMessage instance) {
        // Requests are numbered from 1: 1 gives the byte 1, 3 the message info, 4 a new instance,
        // 5 a MessageDefaultFactory over the default and 6 the default itself. Any other number
        // gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoMessageSchema();
            }
            if (i2 == 4) {
                return new MessageDefaultFactory(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        // Besides two strings, the info entries name StubClassSchema and LoadGame as classes.
        Object[] objArr = {"", "", StubClassSchema.class, LoadGame.class};
        ProtoMessageSchema defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objArr);
    }
}
