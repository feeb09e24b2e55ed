/*
 * Adds no members of its own; abstract, so never instantiated, only inheriting CollectionUtils.
 */
package unnamed;

public abstract class CollectionsKt extends CollectionUtils {
}
