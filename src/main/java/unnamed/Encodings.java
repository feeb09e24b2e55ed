/*
 * A Charsets subtype that declares no members of its own.
 */
package unnamed;

public final class Encodings extends Charsets {
}
