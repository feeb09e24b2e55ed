/*
 * Throws a NullPointerException with the given message and never returns normally.
 */
package unnamed;

public abstract class Errors {
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
