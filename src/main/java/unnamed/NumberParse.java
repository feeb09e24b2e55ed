/*
 * Adds nothing; exposes NumberParser's static parsers under another name.
 */
package unnamed;

public final class NumberParse extends NumberParser {
}
