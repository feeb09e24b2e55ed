package unnamed;

/** Whether a failed queued request should stay in the queue for a later try. */
public final class ErrorChecks {
    private ErrorChecks() {
    }

    public static boolean isRecoverable(Exception e) {
        return NetworkErrors.isTransient(e);
    }
}
