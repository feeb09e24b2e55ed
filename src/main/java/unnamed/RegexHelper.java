/*
 * Adds no members; it inherits find and findMatch from RegexUtils.
 */
package unnamed;

public final class RegexHelper extends RegexUtils {
}
