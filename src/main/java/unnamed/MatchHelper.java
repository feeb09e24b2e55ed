/*
 * Final and empty: RegexUtils' members, reached under this name.
 */
package unnamed;

public final class MatchHelper extends RegexUtils {
}
