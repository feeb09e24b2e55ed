/*
 * Final and empty: RegexUtils' members, reached under this name.
 */
package unnamed;

public final class MatchResults extends RegexUtils {
}
