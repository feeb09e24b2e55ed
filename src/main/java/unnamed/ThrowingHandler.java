/*
 * Singleton consumer whose only callback always throws the failure built from its first argument
 * and ignores the second. Loading the class also installs an ExceptionRegistry entry for
 * LoggedEvent.
 */
package unnamed;

public final class ThrowingHandler implements Consumer {
    public static final ThrowingHandler INSTANCE;

    static {
        ThrowingHandler throwingHandler = new ThrowingHandler();
        INSTANCE = throwingHandler;
        ExceptionRegistry.install(ExceptionRegistry.register(LoggedEvent.class, ExceptionRegistry.withLimit(ExceptionRegistry.register(LoggedEvent.class, new ArityGenerator(1)), 2)));
    }

    @Override
    public final void throwError(Object value, Object other) {
        throw FormHelpers.castFailure(value);
    }
}
