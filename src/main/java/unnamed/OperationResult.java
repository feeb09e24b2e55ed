package unnamed;

/** The outcome of a conditional tree write (SaveResult is the one created). */
public class OperationResult {
    /** The value at the path whose condition failed (null when the write was made). */
    public final Object current;
    public final boolean success;

    public OperationResult(Object current, boolean success) {
        this.current = current;
        this.success = success;
    }
}
