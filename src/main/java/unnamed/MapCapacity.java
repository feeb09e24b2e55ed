/*
 * Returns CollectionUtils.mapCapacity, the same sizing MapFactory gives its new LinkedHashMaps.
 */
package unnamed;

public abstract class MapCapacity {
    public static int of(int expectedSize) {
        return CollectionUtils.mapCapacity(expectedSize);
    }
}
