/*
 * Hands a result to ResultUtils.exceptionOrNull and returns its Throwable.
 */
package unnamed;

public abstract class ErrorUtils {
    public static Throwable exceptionOf(Object result) {
        return ResultUtils.exceptionOrNull(result);
    }
}
