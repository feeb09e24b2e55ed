package unnamed;

/** Another name of the listener registry. */
public final class ListenerHub {
    public static final ListenerRegistry INSTANCE = ListenerRegistry.INSTANCE;

    private ListenerHub() {
    }
}
