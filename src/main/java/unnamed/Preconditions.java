/*
 * Null checks that return their argument, so they can wrap an expression. Both throw
 * NullPointerException, one with a fixed message and one with the given message.
 */
package unnamed;

public abstract class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
