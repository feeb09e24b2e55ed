/*
 * Throws IllegalStateException carrying the given message.
 */
package unnamed;

public abstract class StateChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
