/*
 * Provides a singleton Consumer that throws, on every onError call, the failure built by
 * FormHelpers.castFailure. Loading the class registers LoggedEvent with ExceptionRegistry.
 */
package unnamed;

public final class ThrowingHandler2 implements Consumer {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        ExceptionRegistry.register(ExceptionRegistry.forClass(LoggedEvent.class, new ArityGenerator(1)));
    }

    @Override
    public final void onError(Object object, Object obj) {
        throw FormHelpers.castFailure(object);
    }
}
