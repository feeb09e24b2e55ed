/*
 * Forwards short-named static calls to CollectionUtils: B joins, M sorts with a comparator, O
 * takes leading items, Q copies to a list and q tests membership.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public abstract class zn extends CollectionUtils {
    public static String B(Iterable iterable, CharSequence separator, ActionFunction transform, int mask) {
        return joinToString(iterable, separator, transform, mask);
    }

    public static List M(Iterable iterable, Comparator comparator) {
        return sortedWith(iterable, comparator);
    }

    /**
     * Count comes first here but second in take.
     */
    public static List O(int count, Iterable iterable) {
        return take(iterable, count);
    }

    public static List Q(Iterable iterable) {
        return toList(iterable);
    }

    public static boolean q(Iterable iterable, Object element) {
        return contains(iterable, element);
    }
}
