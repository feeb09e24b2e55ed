/*
 * When the class loads, it creates the shared instance and registers a two-layer messageOf chain
 * with one fieldOf index of 2. accept always throws whatever castFailure builds from its first
 * argument.
 */
package unnamed;

public final class ThrowingRegistrar implements Consumer {
    public static final ThrowingRegistrar INSTANCE;

    static {
        INSTANCE = new ThrowingRegistrar();
        final Class<LoggedEvent> clazz = LoggedEvent.class;
        final Class<LoggedEvent> clazz2 = LoggedEvent.class;
        ExceptionRegistry.register(ExceptionRegistry.messageOf(clazz, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz2, new ArityGenerator(1)), 2)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        throw FormHelpers.castFailure(o);
    }
}
