/*
 * A message class whose static block builds and registers its default instance, and whose
 * dynamicMethod answers requests selected by i.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageBase implements MessageOrBuilder {
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    private int bitField;
    private RoleProtoMessage protoField2;
    private NestedProtoMessage protoField3;
    private boolean flag;
    /**
     * Starts at 2, a value different from the 0 and 1 that dynamicMethod writes.
     */
    private byte memoizedIsInitialized = 2;
    private String str = "";

    static {
        ProtoRecord2 defaultInstance = new ProtoRecord2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoRecord2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // Dispatch on i. 1 returns the memoized byte, 3 the schema info, 4 a new instance, 5 a
        // builder and 6 the default instance. Any other i, such as 2, stores 0 or 1 depending on
        // whether the argument is null and returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (i2 != 5) {
                    this.memoizedIsInitialized = generatedMessageBase == null ? (byte) 0 : (byte) 1;
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoRecord2();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
