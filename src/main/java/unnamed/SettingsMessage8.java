/*
 * A message with a name string and a list of entries, whose schema info names ProtoValueMessage as
 * the element class. Its default instance is created and registered once, in the static block.
 */
package unnamed;

public final class SettingsMessage8 extends GeneratedMessageBase implements MessageOrBuilder {
    private static final SettingsMessage8 DEFAULT_INSTANCE;
    private String name = "";
    private ProtoList entries = ProtoArrayList.EMPTY;

    static {
        SettingsMessage8 defaultInstance = new SettingsMessage8();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage8.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Always reports 1 for i = 1 instead of a memoized value. Any i other than 1 and 3 to
            // 6 returns null with no side effect.
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SettingsMessage8();
            }
            if (i2 == 4) {
                return new MessageBuilder3(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoValueMessage.class});
    }
}
