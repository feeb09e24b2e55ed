/*
 * Static wrappers that pass straight through to CollectionUtils helpers, plus take and r, which
 * copy one end of a list into a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public abstract class ListUtils3 extends CollectionUtils {
    /** The last count elements (Kotlin takeLast). */
    public static List take(int count, List list) {
        int size = list.size();
        // A count above the size copies the whole list; taking 2 from 5 elements copies indices 3
        // and 4.
        return new ArrayList(list.subList(Math.max(0, size - count), size));
    }

    /**
     * Returns the elements sorted by the comparator, through sortedWith; nothing is removed.
     */
    public static List filter(Iterable iterable, Comparator comparator) {
        return sortedWith(iterable, comparator);
    }

    /** The elements after the first count (Kotlin drop). */
    public static List r(Iterable iterable, int count) {
        List list = toList(iterable);
        // A count at or past the end yields an empty list; dropping 2 from 5 elements keeps
        // indices 2 to 4.
        return new ArrayList(list.subList(Math.min(count, list.size()), list.size()));
    }

    public static Object D(List list) {
        return last(list);
    }

    public static Object E(List list) {
        return lastOrNull(list);
    }

    public static Set T(Iterable iterable) {
        return toSet(iterable);
    }

    /** The path extended by one key. */
    public static ArrayList path(Iterable base, String key) {
        return plus(base, key);
    }
}
