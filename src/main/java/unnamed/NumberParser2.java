/*
 * Forwards double parsing to NumberParser, and gives today's date in the device's default time
 * zone as ISO text.
 */
package unnamed;

import java.time.LocalDate;

public abstract class NumberParser2 {
    public static Double parse(String text) {
        return NumberParser.toDoubleOrNull(text);
    }

    /** Today's date as yyyy-MM-dd. */
    public static String today() {
        return LocalDate.now().toString();
    }
}
