/*
 * Wraps a result value; exceptionOrNull asks ResultUtils for any failure.
 */
package unnamed;

public final class Outcome extends ResultHolder {
    public Outcome(Object value) {
        super(value);
    }

    public static Throwable exceptionOrNull(Object result) {
        return ResultUtils.exceptionOrNull(result);
    }
}
