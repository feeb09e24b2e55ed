/*
 * Singleton Consumer whose accept always throws the exception FormHelpers.castFailure builds from
 * the value, and the context is ignored. Static setup creates the instance, then builds and
 * freezes an annotation map.
 */
package unnamed;

public final class ThrowingEncoderV2 implements Consumer {

    public static final ThrowingEncoderV2 INSTANCE;

    static {
        INSTANCE = new ThrowingEncoderV2();
        // freeze receives a map keyed by LoggedEvent.class whose entry wraps an ArityGenerator(1)
        // map at index 2.
        ExceptionRegistry.freeze(
                ExceptionRegistry.mapOf(
                        LoggedEvent.class,
                        ExceptionRegistry.withIndex(
                                ExceptionRegistry.mapOf(LoggedEvent.class, new ArityGenerator(1)), 2)
                )
        );
    }

    @Override
    public final void accept(Object value, Object context) {
        // Throws on every call, including a null value.
        throw FormHelpers.castFailure(value);
    }
}
