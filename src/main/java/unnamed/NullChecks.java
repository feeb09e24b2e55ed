/*
 * fail throws NullPointerException with the message; uninitializedProperty passes the name to
 * throwUninitialized.
 */
package unnamed;

public abstract class NullChecks extends Checks {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void uninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }
}
