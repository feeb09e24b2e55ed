/*
 * Exposes IntRanges.random as d, picking a value from the range.
 */
package unnamed;

public final class ac3 extends IntRanges {
    public static int d(IntRange range) {
        return random(range);
    }
}
