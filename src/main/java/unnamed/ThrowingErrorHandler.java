/*
 * A Consumer that never completes normally: accept throws whatever FormHelpers.castFailure builds
 * from its first argument. The static block registers nested LoggedEvent mappings with
 * ExceptionRegistry when the class loads.
 */
package unnamed;

public final class ThrowingErrorHandler implements Consumer {
    public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

    static {
        Class<LoggedEvent> cls = LoggedEvent.class;
        Class<LoggedEvent> cls2 = LoggedEvent.class;
        ExceptionRegistry.register(ExceptionRegistry.map(LoggedEvent.class, ExceptionRegistry.order(ExceptionRegistry.map(cls2, ExceptionRegistry.order(ExceptionRegistry.map(cls, new ArityGenerator(1)), 2)), 3)));
    }

    @Override // unnamed.Consumer
    public final void accept(Object first, Object second) {
        throw FormHelpers.castFailure(first);
    }
}
