package unnamed;

/**
 * Its a method never returns normally: it always throws whatever FormHelpers.castFailure builds
 * from the value. The static block runs its to1 setup once, at class load.
 */
public final class ErrorThrowingHandler implements b21 {
    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    static {
        to1.q(to1.m(hu2.class, new st2(1)));
    }

    @Override
    public final void a(Object value, Object target) {
        throw FormHelpers.castFailure(value);
    }
}
