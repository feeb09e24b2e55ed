/*
 * Defines a message type with one list field and a shared default instance registered when the
 * class loads. invokeMethod serves the same six numbered requests as the other message types,
 * handing out its schema, new instances, builders and the default.
 */
package unnamed;

public final class DefaultInstanceMessageB extends LiteProtoBase implements LiteProtoView {
    private static final DefaultInstanceMessageB DEFAULT_INSTANCE;
    // Alan adı şema bilgisi üzerinden yansımayla okunur
    private LiteProtoList zbd = LiteProtoLists.EMPTY;

    @Override
    public final Object invokeMethod(int obtainedOp, LiteProtoBase other) {
        // Op 3 (case 2) builds schema info over the default. Op 4 makes an empty instance, op 5 a
        // builder, op 6 returns the default. Op 2 and ops outside 1..6 return null.
        switch(obtainedOp - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema array pairs a string entry with ProtoMessage.class, the class object
                // handed to the schema along with the list field.
                Object[] objectArray = new Object[]{"", ProtoMessage.class};
                return new LiteProtoSchemaInfo(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new DefaultInstanceMessageB();
            case 4:
                return new LiteProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        DefaultInstanceMessageB defaultInstanceMessageB = new DefaultInstanceMessageB();
        DEFAULT_INSTANCE = defaultInstanceMessageB;
        LiteProtoBase.registerDefaultInstance(DefaultInstanceMessageB.class, defaultInstanceMessageB);
    }
}
