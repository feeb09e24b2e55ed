/*
 * A Charsets subclass that adds no members of its own.
 */
package unnamed;

public final class TextCharsets extends Charsets {
}
