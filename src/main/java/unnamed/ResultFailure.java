/*
 * FailureResult under another name; its constructor only passes the exception up.
 */
package unnamed;

public final class ResultFailure extends FailureResult {
    public ResultFailure(Throwable exception) {
        super(exception);
    }
}
