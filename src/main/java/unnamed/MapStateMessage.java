/*
 * Message type with one field, whose shared default instance is registered with MessageBase when
 * the class loads.
 */
package unnamed;

public final class MapStateMessage extends MessageBase implements MessageMarker {
    private static final MapStateMessage defaultInstance = new MapStateMessage();
    private FieldValue fields;

    static {
        MessageBase.registerDefault(MapStateMessage.class, defaultInstance);
    }

    public static MapStateMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Dispatches on i. 1 gives byte 1, 3 a MessageLayout over the default instance, 4 a fresh
     * instance, 5 a DefaultInstanceFactory and 6 the default instance. 2 or any other value gives
     * null.
     */
    @Override
    public final Object handleMethod(int i, MessageBase messageLite) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {""};
                MapStateMessage mapStateMessage = defaultInstance;
                return new MessageLayout(mapStateMessage, "", objArr);
            case 3:
                return new MapStateMessage();
            case 4:
                return new DefaultInstanceFactory(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
