/*
 * FailureResult under a short name, holding the given exception.
 */
package unnamed;

public final class ug1 extends FailureResult {
    public ug1(Throwable exception) {
        super(exception);
    }
}
