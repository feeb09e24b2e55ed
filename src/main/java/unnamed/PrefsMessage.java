/*
 * Message class with every field at its default; a shared default instance is registered with the
 * base class. dispatch answers the base class's numbered requests, returning the marker byte, the
 * schema info, a new instance, a factory or the default instance.
 */
package unnamed;

public final class PrefsMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final PrefsMessage DEFAULT_INSTANCE = new PrefsMessage();
    private Object payload_;
    private int flags_ = 0;
    private String name_ = "";
    private String value_ = "";
    private String note_ = "";

    static {
        // Static initialisers run in text order, so DEFAULT_INSTANCE already exists when it is
        // registered.
        GeneratedMessageBase.registerDefault(PrefsMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dispatch(int i, GeneratedMessageBase generatedMessage) {
        // The codes are shifted by one before the switch. Example: request 4 becomes case 3 and
        // returns a new PrefsMessage; request 2 and any unlisted code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PrefsMessage();
            case 4:
                return new MessageDefaultFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
