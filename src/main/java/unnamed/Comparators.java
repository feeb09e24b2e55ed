package unnamed;

import java.util.Comparator;

public abstract class Comparators {
    /** Orders by the first selector's value, then by the next ones on ties. */
    public static Comparator compareBy(ActionFunction... selectors) {
        return (first, second) -> {
            for (ActionFunction selector : selectors) {
                int result = IntCompare.compareValues((Comparable) selector.apply2(first), (Comparable) selector.apply2(second));
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }
}
