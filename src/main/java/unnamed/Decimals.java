/*
 * Adds nothing to NumberParser; it is that parser under another name.
 */
package unnamed;

public final class Decimals extends NumberParser {
}
