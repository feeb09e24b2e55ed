/*
 * Both methods forward to StringUtils.appendAll, so they behave the same: each appends the two
 * strings to the builder and returns its whole text.
 */
package unnamed;

public abstract class StringConcat extends StringUtils {
    public static String append(StringBuilder builder, String first, String second) {
        return appendAll(builder, first, second);
    }

    public static String finish(StringBuilder builder, String first, String second) {
        return appendAll(builder, first, second);
    }
}
