package unnamed;

/** A failed data tree write; retryable when it failed for a passing reason (no network...). */
public class StoreException extends Exception {
    public final boolean retryable;

    public StoreException(String message, Throwable cause, boolean retryable) {
        super(message, cause);
        this.retryable = retryable;
    }
}
