/*
 * Rounds a double to long or int. A NaN input is reported through ErrorReporter and the method
 * returns zero.
 */
package unnamed;

public abstract class NumberRounder {
    // Half up, to a whole number (Kotlin roundToLong).
    public static long round(final double a) {
        if (Double.isNaN(a)) {
            ErrorReporter.reportError("Cannot round NaN value.");
            return 0L;
        }
        return Math.round(a);
    }

    public static int roundToInt(final double a) {
        if (Double.isNaN(a)) {
            ErrorReporter.reportError("Cannot round NaN value.");
            return 0;
        }
        // Values outside int range are clamped to the bounds instead of wrapping; for example, 3e9
        // gives Integer.MAX_VALUE and -3e9 gives Integer.MIN_VALUE.
        if (a > 2.147483647E9) {
            return Integer.MAX_VALUE;
        }
        if (a < -2.147483648E9) {
            return Integer.MIN_VALUE;
        }
        return (int)Math.round(a);
    }
}
