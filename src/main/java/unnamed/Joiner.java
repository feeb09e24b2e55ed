/*
 * A subclass of CollectionUtils that declares no members of its own.
 */
package unnamed;

public final class Joiner extends CollectionUtils {
}
