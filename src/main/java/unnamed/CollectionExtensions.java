/*
 * Adds no members; every CollectionUtils helper is reached unchanged through this name.
 */
package unnamed;

public abstract class CollectionExtensions extends CollectionUtils {
}
