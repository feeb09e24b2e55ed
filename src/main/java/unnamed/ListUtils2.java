/*
 * An empty abstract subclass of SetUtils that adds no members of its own.
 */
package unnamed;

public abstract class ListUtils2 extends SetUtils {
}
