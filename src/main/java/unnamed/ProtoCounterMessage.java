/*
 * Describes one message type with an int count, a list of items and a long timestamp. Loading the
 * class builds a default instance and registers it under this class. dynamicMethod answers by
 * operation number: schema, new instance, builder or default.
 */
package unnamed;

public final class ProtoCounterMessage extends GeneratedMessageBase implements MessageFactory {
    private static final ProtoCounterMessage DEFAULT_INSTANCE;
    private int count_;
    private ProtoList items_;
    private long timestamp_;

    static {
        DEFAULT_INSTANCE = new ProtoCounterMessage();
        registerDefault(ProtoCounterMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoCounterMessage() {
        // Every new instance starts with the same ProtoList object held in gm2.f rather than a
        // list of its own.
        ProtoList protoList = gm2.f;
        this.items_ = protoList;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // Cases are keyed by i - 1: i = 1 returns 1, i = 3 the schema object, i = 4 a new
        // instance, i = 5 a MessageBuilder on the default, i = 6 the default itself; i = 2 and any
        // other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoCounterMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
