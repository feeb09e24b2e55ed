/*
 * Declares no members of its own; everything it offers is inherited from CollectionUtils.
 */
package unnamed;

public abstract class CapacityUtils extends CollectionUtils {
}
