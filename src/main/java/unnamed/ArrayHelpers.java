/*
 * CollectionUtils under another name; it declares no members of its own.
 */
package unnamed;

public abstract class ArrayHelpers extends CollectionUtils {
}
