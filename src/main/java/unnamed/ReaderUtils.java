/*
 * Declares nothing of its own; StreamUtils' members are reachable under this name.
 */
package unnamed;

public final class ReaderUtils extends StreamUtils {
}
