/*
 * Adds no members; it only gives CollectionUtils another abstract name.
 */
package unnamed;

public abstract class SizeHints extends CollectionUtils {
}
