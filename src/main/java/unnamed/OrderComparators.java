package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * The order of a query's children: by the value found under the query's order path (no path: the
 * value itself), null first, then booleans, numbers and texts; ties go by the children's keys.
 */
public final class OrderComparators {
    public static final Comparator FALLBACK_ORDER = (a, b) -> Snapshot.compareKeys((String) a, (String) b);

    private OrderComparators() {
    }

    /** What a child is ordered by: its value under the order path. */
    public static Object rank(Object value, List order) {
        return order == null || order.isEmpty() ? value : CourierRepository.get(value, order);
    }

    public static int compareRanks(Object left, Object right) {
        return Snapshot.compareValues(left, right);
    }
}
