/*
 * Defines a small message type with an int, a long and a float field, backed by the LiteMessage
 * runtime. The static block creates the shared default instance and registers it for the class.
 * dispatch answers the runtime by request code.
 */
package unnamed;

public final class ProtoRecord extends LiteMessage implements LiteMessageView {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int counter_;
    private long timestamp_;
    private float ratio_;

    static {
        ProtoRecord instance = new ProtoRecord();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(ProtoRecord.class, instance);
    }

    @Override
    public final Object dispatch(int i, LiteMessage other) {
        // Codes are shifted down by one: 0 returns 1, 2 the field layout over the default
        // instance, 3 a new empty message, 4 a builder, 5 the default instance, and any other code
        // returns null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            return new FieldLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (method != 3) {
            if (method == 4) {
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            }
            if (method != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ProtoRecord();
    }
}
