/*
 * Defines a message type with a single shared default instance, built and registered with
 * LiteProtoBase when the class loads. invokeMethod answers numbered requests from that base with
 * an init flag, schema info, a fresh instance, a builder or the shared default.
 */
package unnamed;

public final class DefaultInstanceMessageA extends LiteProtoBase implements LiteProtoView {
    private static final DefaultInstanceMessageA DEFAULT_INSTANCE;
    // Alan adları şema bilgisi üzerinden yansımayla okunur
    private int zbd;
    private long zbf;
    private LiteProtoList zbe = LiteProtoLists.EMPTY;

    @Override
    public final Object invokeMethod(int obtainedOp, LiteProtoBase other) {
        // Ops are 1-based. Op 1 gives byte 1, op 3 the schema info, op 4 a new empty instance, op
        // 5 a builder over the default, and op 6 the default itself. Op 2 and any op outside 1..6
        // give null.
        switch(obtainedOp - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectArray = new Object[]{"", "", ""};

                return new LiteProtoSchemaInfo(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new DefaultInstanceMessageA();
            case 4:
                return new LiteProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default must be assigned before registration so that later requests for it (op 6)
        // see the same object that was registered.
        DefaultInstanceMessageA defaultInstanceMessageA = new DefaultInstanceMessageA();
        DEFAULT_INSTANCE = defaultInstanceMessageA;
        LiteProtoBase.registerDefaultInstance(DefaultInstanceMessageA.class, defaultInstanceMessageA);
    }
}
