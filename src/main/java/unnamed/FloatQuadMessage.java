package unnamed;

public final class FloatQuadMessage extends GeneratedMessageBase implements MessageFactory {
    private static final FloatQuadMessage DEFAULT_INSTANCE = new FloatQuadMessage();
    // Field names are resolved reflectively by the message schema
    private int zbd;
    private float zbe;
    private float zbf;
    private float zbg;
    private float zbh;

    static {
        GeneratedMessageBase.registerDefaultInstance(FloatQuadMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int methodToInvoke, GeneratedMessageBase message) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
            Object[] objArr = {"", "", "", "", ""};
            FloatQuadMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 3:
            return new FloatQuadMessage();
            case 4:
            return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
            return DEFAULT_INSTANCE;
            default:
            return null;
        }
    }
}
