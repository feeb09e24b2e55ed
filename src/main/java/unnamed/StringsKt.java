/*
 * O and L forward to substringBefore and substringAfter; both return the whole text when the
 * delimiter is absent.
 */
package unnamed;

public abstract class StringsKt extends StringUtils {
    public static String O(String text, String delimiter) {
        return substringBefore(text, delimiter);
    }

    public static String L(String text, String delimiter) {
        return substringAfter(text, delimiter);
    }
}
