/*
 * Short aliases for CollectionUtils helpers: a gives indices, b a one-item list, and g throws the
 * index-overflow error.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class ListFactory extends CollectionUtils {
    public static IntRange a(Collection collection) {
        return indices(collection);
    }

    public static <T> List<T> b(T item) {
        return single(item);
    }

    public static void g() {
        throwIndexOverflow();
    }
}
