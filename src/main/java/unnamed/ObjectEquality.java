/*
 * Null-safe equality: the same reference, including both null, gives true, a null first argument
 * alone gives false, and otherwise the first argument's equals decides.
 */
package unnamed;

public abstract class ObjectEquality {
    public static boolean areEqual(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null) return false;
        boolean equal = first.equals(second);
        if (!equal) return false;
        return true;
    }
}
