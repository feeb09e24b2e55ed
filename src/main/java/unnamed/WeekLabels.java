package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The title of a week of the shift program: its Monday to its Sunday. */
public final class WeekLabels {
    private WeekLabels() {
    }

    public static String format(long mondayMillis) {
        Calendar sunday = Calendar.getInstance();
        sunday.setTimeInMillis(mondayMillis);
        sunday.add(Calendar.DAY_OF_YEAR, 6);
        SimpleDateFormat day = new SimpleDateFormat("d MMMM", new Locale("tr"));
        SimpleDateFormat dayYear = new SimpleDateFormat("d MMMM yyyy", new Locale("tr"));
        return day.format(mondayMillis) + " – " + dayYear.format(sunday.getTime());
    }
}
