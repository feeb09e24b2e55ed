/*
 * A StreamUtils subclass that adds no members of its own.
 */
package unnamed;

public final class TextFiles extends StreamUtils {
}
