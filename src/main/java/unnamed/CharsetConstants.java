/*
 * Adds nothing to Charsets; each of its inherited constants is UTF-8.
 */
package unnamed;

public final class CharsetConstants extends Charsets {
}
