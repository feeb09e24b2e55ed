/*
 * Static range helpers. until and range build ranges whose end is exclusive, the clamp variants
 * bound a value between min and max, and random draws from a range's span.
 */
package unnamed;

/** Kotlin RangesKt-style helpers: int ranges, clamping and a random pick from a range. */
public class IntRanges {
    public static IndexRange until(int start, int end) {
        // The end is exclusive: until(2, 5) stores first 2, last 4 and step 1.
        return new IndexRange(start, end - 1, 1);
    }

    public static IntRange range(int start, int end) {
        return until(start, end);
    }

    public static ag0 of(int start, int end) {
        return new ag0(start, end - 1, 1);
    }

    public static int clamp(int value, int min, int max) {
        return IntMath.clamp(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        // A value below min gives min; otherwise it gives the smaller of value and max, so
        // clamp(7.5f, 0f, 5f) is 5f. A NaN value passes through as NaN.
        return value < min ? min : Math.min(value, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    /** A random value of the range, drawn from Markers.DEFAULT. */
    public static int random(IntRange range) {
        // Uses IntRange's emptiness rule, so 5..1 with step 1 throws.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int low = Math.min(range.first, range.last);
        int high = Math.max(range.first, range.last);
        // The draw is offset from the lower end and sized by high - low + 1, and step is not used:
        // for 0..10 step 5 the bound passed is 11.
        return low + Markers.DEFAULT.nextInt(high - low + 1);
    }

    public static int randomIn(IntRange range) {
        return random(range);
    }
}
