/*
 * A message type with one shared default instance, registered with GeneratedMessage when the class
 * loads. Its dispatch method answers numbered requests with the values generic message code asks
 * for.
 */
package unnamed;

public final class ProtoMessageFlags extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoMessageFlags DEFAULT_INSTANCE;
    private int bitField0_;
    private float maxScore_;
    private boolean trafficItems_;

    static {
        ProtoMessageFlags protoMessageFlags = new ProtoMessageFlags();
        DEFAULT_INSTANCE = protoMessageFlags;
        GeneratedMessage.registerDefaultInstance(ProtoMessageFlags.class, protoMessageFlags);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dispatch(int i, GeneratedMessage instance) {
        // Requests are numbered from 1: 1 gives the byte 1, 3 the message info, 4 a new instance,
        // 5 a MessageBuilder over the default and 6 the default itself. Any other number, such as
        // 2 or 7, gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoMessageFlags();
            }
            if (i2 == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        Object[] objArr = {"", "", ""};
        ProtoMessageFlags defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objArr);
    }
}
