/*
 * Both methods return NumberParser.toLongOrNull's answer for the same text, unchanged.
 */
package unnamed;

public abstract class LongParser {
    public static Long parseLong(String text) {
        return NumberParser.toLongOrNull(text);
    }

    public static Long parse(String text) {
        return NumberParser.toLongOrNull(text);
    }
}
