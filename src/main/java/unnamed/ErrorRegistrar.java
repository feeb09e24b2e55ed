/*
 * When the class loads, it creates the single shared instance and registers one nested descriptor
 * chain built over LoggedEvent with ExceptionRegistry. Its accept method never returns normally:
 * every call throws whatever FormHelpers.castFailure builds from the first argument.
 */
package unnamed;

public final class ErrorRegistrar implements Consumer {
    public static final ErrorRegistrar INSTANCE;

    static {
        INSTANCE = new ErrorRegistrar();
        final Class<LoggedEvent> clazz = LoggedEvent.class;
        final Class<LoggedEvent> clazz2 = LoggedEvent.class;
        final Class<LoggedEvent> clazz3 = LoggedEvent.class;
        final Class<LoggedEvent> clazz4 = LoggedEvent.class;
        final Class<LoggedEvent> clazz5 = LoggedEvent.class;
        final Class<LoggedEvent> clazz6 = LoggedEvent.class;
        final Class<LoggedEvent> clazz7 = LoggedEvent.class;
        final Class<LoggedEvent> clazz8 = LoggedEvent.class;
        final Class<LoggedEvent> clazz9 = LoggedEvent.class;
        final Class<LoggedEvent> clazz10 = LoggedEvent.class;
        final Class<LoggedEvent> clazz11 = LoggedEvent.class;
        // Read from the inside out: the innermost messageOf wraps an ArityGenerator(1), and each
        // outer layer applies fieldOf with the next index, from 2 up to 12, followed by another
        // messageOf. That makes twelve messageOf layers and eleven fieldOf layers.
        ExceptionRegistry.register(ExceptionRegistry.messageOf(clazz, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz2, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz3, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz4, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz5, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz6, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz7, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz8, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz9, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz10, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(clazz11, ExceptionRegistry.fieldOf(ExceptionRegistry.messageOf(LoggedEvent.class, new ArityGenerator(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // The second argument is ignored. Callers should expect an exception from every call.
        throw FormHelpers.castFailure(o);
    }
}
