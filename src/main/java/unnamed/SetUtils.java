/*
 * Builds small sets: setOf and plus return new insertion-ordered sets, while singleton wraps a
 * single item in an immutable set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Kotlin SetsKt-style helpers. New sets are LinkedHashSets, so they keep the order given. */
public class SetUtils {
    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        // With no items, the shared immutable empty set is returned, so a caller cannot add to
        // what setOf() gives back.
        return items.length == 0 ? Collections.emptySet() : new LinkedHashSet<>(Arrays.asList(items));
    }

    public static <T> Set<T> singleton(T item) {
        return Collections.singleton(item);
    }

    public static LinkedHashSet plus(Set set, Iterable elements) {
        // The given set is copied first, so the caller's set is not changed by this call.
        LinkedHashSet result = new LinkedHashSet(set);
        CollectionUtils.addAll(elements, result);
        return result;
    }
}
