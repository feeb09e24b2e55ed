/*
 * Another Charsets subclass, also with no members of its own.
 */
package unnamed;

public final class TextEncodings extends Charsets {
}
