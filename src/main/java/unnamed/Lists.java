/*
 * Declares no members of its own; everything it offers comes from CollectionUtils.
 */
package unnamed;

public abstract class Lists extends CollectionUtils {
}
