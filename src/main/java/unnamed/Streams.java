/*
 * Adds no members of its own; it only extends StreamUtils under this name.
 */
package unnamed;

public final class Streams extends StreamUtils {
}
