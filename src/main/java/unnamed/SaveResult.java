package unnamed;

/** The outcome of a conditional tree write: whether it was made, and the value found at the failed condition. */
public final class SaveResult extends OperationResult {
    public SaveResult(Object current, boolean success) {
        super(current, success);
    }
}
