/*
 * Message class with a sub-message, a byte payload and a text field. One default instance is
 * registered with the base class when the class loads, and dynamicMethod answers the base class's
 * numbered requests.
 */
package unnamed;

public final class ConfigMessage6 extends BaseProtoMessage implements ProtoMessageMarker {
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigSubMessage subMessage_;
    private ProtoBytes payload_ = ProtoBytes.EMPTY;
    private String text_ = "";

    static {
        ConfigMessage6 configMessage6 = new ConfigMessage6();
        DEFAULT_INSTANCE = configMessage6;
        BaseProtoMessage.registerDefaultInstance(ConfigMessage6.class, configMessage6);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseProtoMessage protoMessage) {
        // Request codes shift down by one. Code 1 yields the byte 1, 3 schema info, 4 a new empty
        // message, 5 a builder on the default instance, and 6 the default instance. Code 2 and any
        // other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
