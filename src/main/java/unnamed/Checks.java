/*
 * Offers several names for the same two checks. Each equality method hands both arguments to the
 * inherited areEqual and returns its answer unchanged. Each failure method ends in
 * throwUninitialized, so none of them returns normally. checkArgument is the only check that can
 * return.
 */
package unnamed;

/** Kotlin Intrinsics-style checks: null-safe equality and failures for unset late-initialised fields. */
public abstract class Checks extends ObjectEquality {
    /**
     * Only areEqual decides the result, including how null arguments compare.
     */
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean same(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean valuesEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Throws for a late-initialised property that was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // The name is joined into the text as given: "token" gives "lateinit property token has
        // not been initialized", and a null name prints as "null".
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // This and the failure methods below add no behaviour of their own, so a caller may treat
        // any of them as never returning.
        throwUninitialized(propertyName);
    }

    public static void uninitialized(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void failNull(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void reportMissing(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void require(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void d(String propertyName) {
        throwUninitialized(propertyName);
    }

    /**
     * A false condition throws an IllegalArgumentException with no message; a true one returns
     * without effect.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
