/*
 * Throws the exception stored in a FailureResult, unchecked, and returns normally for any other
 * value, including null.
 */
package unnamed;

public abstract class ErrorRethrower {
    public static final void throwIfFailure(Object obj) {
        try {
            if (obj instanceof FailureResult) {
                throw ((FailureResult) obj).exception;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
