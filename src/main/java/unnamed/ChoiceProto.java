/*
 * Generated message type that registers a shared default instance with GeneratedMessageBase and
 * answers framework requests through dispatch. It holds a bit set and a single value object, and
 * its message info lists three message classes that value may hold.
 */
package unnamed;

public final class ChoiceProto extends GeneratedMessageBase implements MessageMarker {
    private static final ChoiceProto DEFAULT_INSTANCE;

    private int bits;
    private Object value;

    static {
        ChoiceProto instance = new ChoiceProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(ChoiceProto.class, instance);
    }

    @Override
    public final Object dispatch(int operation, GeneratedMessageBase instance) {
        // The operation number is shifted down by one to index the cases: 0 reports
        // initialization, 2 builds message info, 3 a new instance, 4 a builder, and 5 the default
        // instance.
        switch (operation - 1) {
            case 0:
                // Reports 1 for every instance without memoizing anything, since no field here
                // needs checking.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The class entries in this array tell the runtime which message types the value
                // object may hold.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessage3.class, AlternativeProto.class, VariantProto.class});
            case 3:
                return new ChoiceProto();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return null;
            default:
                return null;
        }
    }
}
