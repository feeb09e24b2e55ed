/*
 * Exposes CollectionUtils.listOf as c, turning an array into a list.
 */
package unnamed;

public abstract class ao extends CollectionUtils {
    public static <T> java.util.List<T> c(T[] items) {
        return listOf(items);
    }
}
