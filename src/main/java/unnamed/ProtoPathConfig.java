/*
 * Generated message type with four float fields and an int flags field; its single default
 * instance is created and registered when the class loads. dynamicMethod answers by code: 1
 * returns byte 1, 3 the message info built on the default instance, 4 a new instance, 5 a
 * MessageBuilder2, 6 the default instance, and 2 or any other code null.
 */
package unnamed;

public final class ProtoPathConfig extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoPathConfig DEFAULT_INSTANCE;
    private float offsetX;
    private float offsetY;
    private float widthScale;
    private float heightScale;
    private int flags;

    static {
        ProtoPathConfig pathConfig = new ProtoPathConfig();
        DEFAULT_INSTANCE = pathConfig;
        GeneratedMessage.registerDefaultInstance(ProtoPathConfig.class, pathConfig);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoPathConfig();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
