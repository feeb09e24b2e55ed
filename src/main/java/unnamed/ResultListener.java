/*
 * Callback pair that returns a boolean for a TokenEvent success or for an Exception failure.
 */
package unnamed;

public interface ResultListener {
    public boolean onSuccess(TokenEvent tokenEvent);

    public boolean onFailure(Exception exception);
}
