/*
 * Passes wrap straight to FormHelpers.concatWithChar with its arguments unchanged.
 */
package unnamed;

public abstract class StringJoin extends StringUtils {
    public static String wrap(char last, String first, String second) {
        return FormHelpers.concatWithChar(last, first, second);
    }
}
