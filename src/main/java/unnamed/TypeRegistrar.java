/*
 * Singleton consumer whose accept always throws the cast failure built from its first argument.
 * Loading the class also registers one nested chain built around LoggedEvent.
 */
package unnamed;

public final class TypeRegistrar implements Consumer {

    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        // The chain attaches LoggedEvent seven times around an ArityGenerator(1), with indices 2
        // through 7 added outward. It is registered once, when the class initialises.
        ExceptionRegistry.register(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.attach(LoggedEvent.class, new ArityGenerator(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw FormHelpers.castFailure(obj);
    }
}
