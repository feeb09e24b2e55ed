/*
 * An unchecked exception that carries another throwable as its cause.
 */
package unnamed;

public final class RethrownException extends RuntimeException {
    public RethrownException(Throwable throwable) {
        super(throwable);
    }
}
