/*
 * A generated-style message holding one repeated field, registered with its shared default
 * instance when the class loads. dynamicMethod answers numbered framework requests with schema
 * info, new objects or the default instance.
 */
package unnamed;

public final class RecognizerOptionsProto
extends ProtoMessageBase
implements ProtoMessageContract {
    private static final RecognizerOptionsProto DEFAULT_INSTANCE = new RecognizerOptionsProto();
    // Looked up reflectively through the message info, so the name is kept.
    private ProtoList zbd = ProtoArrayList.EMPTY;

    static {
        ProtoMessageBase.registerDefaultInstance(RecognizerOptionsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase argument) {
        // Requests are matched on method minus one: method 1 returns byte 1, 3 the schema naming
        // OptionsEntryProto, 4 a new message, 5 a builder and 6 the default instance. Any other
        // number returns null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new RecognizerOptionsProto();
            }
            case 2: {
                Object[] objects = {"", OptionsEntryProto.class};
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 0:
        }
        return (byte) 1;
    }
}
