/*
 * Three-way comparisons that return negative, zero or positive: longs and doubles through the
 * JDK's compare methods, and nullable Comparables with null first.
 */
package unnamed;

public abstract class IntCompare {
    public static int compare(long first, long second) {
        return Long.compare(first, second);
    }

    /**
     * Unlike <, Double.compare orders NaN above every value.
     */
    public static int compare(double first, double second) {
        return Double.compare(first, second);
    }

    /** Compares two nullable values; null comes first. */
    public static int compareValues(Comparable first, Comparable second) {
        // The same reference, including two nulls, counts as equal.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
