/*
 * Singleton Consumer whose accept never encodes anything: it always throws the exception
 * FormHelpers.castFailure builds from the first argument.
 */
package unnamed;

public final class ThrowingEncoder implements Consumer {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void accept(Object obj, Object obj2) {
        // castFailure returns the exception and the throw happens here, so accept never completes
        // normally.
        throw FormHelpers.castFailure(obj);
    }

    static {
        // Builds and freezes a LoggedEvent annotation map wrapping ArityGenerator(1) at index 2.
        ExceptionRegistry.freeze(ExceptionRegistry.mapOf(LoggedEvent.class, ExceptionRegistry.withIndex(ExceptionRegistry.mapOf(LoggedEvent.class, new ArityGenerator(1)), 2)));
    }
}
