/*
 * Declares nothing itself; find and findMatch come from RegexUtils.
 */
package unnamed;

public final class RegexMatches extends RegexUtils {
}
