package unnamed;

/** Number parsing that answers null instead of throwing (Kotlin toDoubleOrNull and friends). */
public class NumberParser {
    public static Double toDoubleOrNull(String text) {
        try {
            // Double.valueOf accepts surrounding whitespace and forms like "1e3" or "NaN", but not
            // a comma decimal such as "1,5", which gives null.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(String text) {
        return toDoubleOrNull(text);
    }

    public static Double parse(String text) {
        return toDoubleOrNull(text);
    }

    public static Double parseOrNull(String text) {
        return toDoubleOrNull(text);
    }

    public static Integer toIntOrNull(String text) {
        // Integer.valueOf rejects surrounding spaces and values outside the int range, so
        // "2147483648" gives null.
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long parseLong(String text) {
        return toLongOrNull(text);
    }
}
