/*
 * A failure result holding its exception, built on FailureResult.
 */
package unnamed;

public final class OutcomeFailure extends FailureResult {
    public OutcomeFailure(Throwable exception) {
        super(exception);
    }
}
