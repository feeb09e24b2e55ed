/*
 * Exposes StringUtils.isBlank as y for a CharSequence.
 */
package unnamed;

public abstract class tq1 extends StringUtils {
    public static boolean y(CharSequence text) {
        return isBlank(text);
    }
}
