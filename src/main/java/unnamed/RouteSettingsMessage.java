/*
 * Message type holding a list field that starts as EmptyFieldSet.EMPTY, with its default instance
 * registered with MessageBase when the class loads.
 */
package unnamed;

public final class RouteSettingsMessage extends MessageBase implements MessageMarker {
    private static final RouteSettingsMessage defaultInstance = new RouteSettingsMessage();
    private ProtoList valueDefault = EmptyFieldSet.EMPTY;

    static {
        MessageBase.registerDefault(RouteSettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object handleMethod(int i, MessageBase messageLite) {
        // i of 1 gives byte 1, 3 a MessageLayout naming EntryMessage.class, 4 a new instance, 5 a
        // DefaultInstanceFactory and 6 the default instance. Other values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", EntryMessage.class};
                RouteSettingsMessage routeSettingsMessage = defaultInstance;
                return new MessageLayout(routeSettingsMessage, "", objArr);
            case 3:
                return new RouteSettingsMessage();
            case 4:
                return new DefaultInstanceFactory(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
