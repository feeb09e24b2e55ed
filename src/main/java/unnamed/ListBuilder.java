/*
 * Adds no members to CollectionUtils; it only gives it another name.
 */
package unnamed;

public abstract class ListBuilder extends CollectionUtils {
}
