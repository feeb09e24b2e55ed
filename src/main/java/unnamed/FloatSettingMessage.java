/*
 * Protobuf-lite style message with one int field and one float field; its default instance is
 * registered when the class loads.
 */
package unnamed;

public final class FloatSettingMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final FloatSettingMessage DEFAULT_INSTANCE = new FloatSettingMessage();
    private int zbd;
    private float zbe;

    static {
        ProtoMessage.registerDefault(FloatSettingMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage message) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new FloatSettingMessage();
            }
            Object[] objArr = {"", ""};
            FloatSettingMessage floatSettingMessage = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(floatSettingMessage, "", objArr);
        }
        return (byte) 1;
    }
}
