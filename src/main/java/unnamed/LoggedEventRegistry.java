/*
 * Holds a singleton whose static block runs once at class load. It nests forType calls on
 * LoggedEvent.class with withIndex from 2 to 7 around an ArityGenerator of 1, and passes the chain
 * to finish.
 */
package unnamed;

public final class LoggedEventRegistry implements Consumer {
    public static final LoggedEventRegistry INSTANCE = new LoggedEventRegistry();

    static {
        ExceptionRegistry.finish(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class,
                ExceptionRegistry.withIndex(ExceptionRegistry.forType(LoggedEvent.class, new ArityGenerator(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // accept never returns normally; it always throws the castFailure built for obj.
        throw FormHelpers.castFailure(obj);
    }
}
