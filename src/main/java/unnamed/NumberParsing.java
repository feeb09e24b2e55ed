/*
 * Adds nothing; exposes NumberParser's static parsers under another name.
 */
package unnamed;

public final class NumberParsing extends NumberParser {
}
