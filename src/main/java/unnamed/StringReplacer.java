/*
 * n forwards to StringUtils.startsWith and l to StringUtils.replace; the char overload of replace
 * swaps every occurrence of one char for another.
 */
package unnamed;

public abstract class StringReplacer extends StringUtils {
    public static boolean n(String text, String prefix, boolean ignoreCase) {
        return startsWith(text, prefix, ignoreCase);
    }

    public static String l(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return text.replace(oldChar, newChar);
    }
}
