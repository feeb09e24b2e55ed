/*
 * Adds nothing to Charsets; it is that class under another name.
 */
package unnamed;

public final class DefaultCharsets extends Charsets {
}
