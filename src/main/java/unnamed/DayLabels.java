/*
 * Names a day relative to now by comparing its year and day-of-year first with today and then with
 * yesterday; any other day gets its Turkish weekday name.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A day's title in the shift history: "Bugün", "Dün", else the day of the week. */
public final class DayLabels {
    private DayLabels() {
    }

    public static String label(long dayMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayMillis);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "Bugün";
        }
        // add() rolls over month and year, so on the first of January "yesterday" is the last day
        // of the previous year and still matches.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "Dün";
        }
        return new SimpleDateFormat("EEEE", new Locale("tr")).format(day.getTime());
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
