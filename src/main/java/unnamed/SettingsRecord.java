/*
 * A message holding a float, text, an index that defaults to -1, and two lists. Its static
 * default-instance registration and dynamicMethod dispatch follow the same pattern as the other
 * message classes.
 */
package unnamed;

public final class SettingsRecord extends GeneratedMessageBase implements MessageOrBuilder {
    private static final SettingsRecord DEFAULT_INSTANCE;
    private int bitField;
    private float value;
    private String text = "";
    private int index = -1;
    private ProtoList protoList = ProtoArrayList.EMPTY;
    /**
     * Field initializers run in order, so protoList is already set here and both lists start as
     * ProtoArrayList.EMPTY.
     */
    private ProtoList protoList2 = protoList;

    static {
        SettingsRecord defaultInstance = new SettingsRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SettingsRecord.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SettingsRecord();
            }
            if (i2 == 4) {
                return new MessageDefaultFactory(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
    }
}
