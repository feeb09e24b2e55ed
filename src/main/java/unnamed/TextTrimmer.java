/*
 * A StringUtils subclass that adds no members of its own.
 */
package unnamed;

public abstract class TextTrimmer extends StringUtils {
}
