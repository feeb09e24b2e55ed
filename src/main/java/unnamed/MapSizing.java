/*
 * Abstract and empty: CollectionUtils' static members, reached under this name.
 */
package unnamed;

public abstract class MapSizing extends CollectionUtils {
}
