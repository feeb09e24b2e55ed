/*
 * Throw at once: IllegalArgumentException with the value appended to the message, or
 * IllegalStateException with the message alone.
 */
package unnamed;

public abstract class ErrorThrower {
    public static void illegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
