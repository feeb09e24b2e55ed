/*
 * A NumberParser subtype that declares no members of its own.
 */
package unnamed;

public final class DoubleParser extends NumberParser {
}
