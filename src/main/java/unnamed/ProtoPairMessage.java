/*
 * Describes one message type with two list fields, named with PairFirstEntry and PairSecondEntry
 * in its schema. Loading the class builds a default instance and registers it. dynamicMethod
 * returns the schema, a new instance, a MessageDefaultFactory or the default, depending on the
 * operation number.
 */
package unnamed;

public final class ProtoPairMessage extends GeneratedMessageBase implements MessageFactory {
    private static final ProtoPairMessage DEFAULT_INSTANCE;
    private ProtoList first_;
    private ProtoList second_;

    static {
        DEFAULT_INSTANCE = new ProtoPairMessage();
        registerDefault(ProtoPairMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoPairMessage() {
        ProtoList protoList = gm2.f;
        // Both lists start as the same ProtoList object from gm2.f.
        this.first_ = protoList;
        this.second_ = protoList;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // Cases are keyed by i - 1: i = 3 gives the schema, 4 a new instance, 5 the factory, 6 the
        // default; i = 2 returns null, like any unlisted value.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", PairFirstEntry.class, "", PairSecondEntry.class});
            case 3:
                return new ProtoPairMessage();
            case 4:
                return new MessageDefaultFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
