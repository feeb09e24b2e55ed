/*
 * Adds no members; StringUtils' public static helpers are reachable through this name.
 */
package unnamed;

public abstract class StringExtensions extends StringUtils {
}
