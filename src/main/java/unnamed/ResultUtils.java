package unnamed;

/** Reads a result that is either a value or a FailureResult (Kotlin Result). */
public class ResultUtils {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
