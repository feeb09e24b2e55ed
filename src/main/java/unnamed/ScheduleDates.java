package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Which days a weekly (not temporary) shift program applies to. */
public final class ScheduleDates {
    private ScheduleDates() {
    }

    /** A weekly program repeats every week, so it applies on every real calendar day (yyyy-MM-dd). */
    public static boolean isActive(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
