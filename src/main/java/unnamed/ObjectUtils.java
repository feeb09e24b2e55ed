/*
 * checkNotNull takes only a property name and passes it to throwUninitialized.
 */
package unnamed;

public abstract class ObjectUtils extends Checks {
    public static void checkNotNull(String propertyName) {
        throwUninitialized(propertyName);
    }
}
