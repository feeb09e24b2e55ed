/*
 * CollectionUtils under a short name, adding no members of its own.
 */
package unnamed;

public abstract class bo extends CollectionUtils {
}
