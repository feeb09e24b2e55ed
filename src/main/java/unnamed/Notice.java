package unnamed;

/** The error a write or queued call ends with: the message shown, its cause, and whether it may pass. */
public class Notice extends StoreException {
    public Notice(String message, Throwable cause, boolean transientError) {
        super(message, cause, transientError);
    }

    /** The form with the last arguments left at their defaults (not transient). */
    public Notice(String message, Throwable cause, int defaults) {
        this(message, cause, false);
    }
}
