/*
 * Message type with one list field that starts empty; the static block registers its single
 * default instance when the class loads.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private ProtoList fields_;

    public ProtoMessage3() {
        this.fields_ = EmptyFieldSet.EMPTY;
    }

    @Override
    public final Object dispatch(int method, GeneratedMessage message) {
        // Request numbers are shifted by one: 1 returns 1, 3 the message info, 4 a fresh instance,
        // 5 the default factory, 6 the default instance, and any other number null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoEnum.class});
        }
        if (step == 3) {
            return new ProtoMessage3();
        }
        if (step == 4) {
            return new MessageDefaultFactory(DEFAULT_INSTANCE);
        }
        if (step == 5) {
            return DEFAULT_INSTANCE;
        }
        return null;
    }

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, instance);
    }
}
