/*
 * Wraps a Throwable as a serializable value whose equality, hash code and text all come from that
 * throwable.
 */
package unnamed;

import java.io.Serializable;

public class FailureResult implements Serializable {
    /**
     * Must not be null: equals and hashCode call methods on it directly.
     */
    public final Throwable exception;

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FailureResult) {
            FailureResult failureResult = (FailureResult) object;
            Throwable throwable = failureResult.exception;
            if (this.exception.equals(throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
