/*
 * Describes one message type with a float and two strings, both strings starting empty. Loading
 * the class builds a default instance and registers it. dynamicMethod returns the schema, a new
 * instance, a MessageBuilder3 or the default, depending on the operation number.
 */
package unnamed;

public final class ProtoRecordMessage extends GeneratedMessageBase implements MessageFactory {
    private static final ProtoRecordMessage DEFAULT_INSTANCE;
    private float latitude_;
    private String title_ = "";
    private String description_ = "";

    static {
        DEFAULT_INSTANCE = new ProtoRecordMessage();
        registerDefault(ProtoRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // Cases are keyed by i - 1: i = 1 gives 1, 3 the schema, 4 a new instance, 5 the builder,
        // 6 the default; anything else returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hm2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoRecordMessage();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
