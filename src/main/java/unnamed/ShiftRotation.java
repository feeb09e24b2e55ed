package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A rotating program: the weekly programs in turn (each day -> ValuePair hours), from the week of
 * the start date, shifted by offset weeks.
 */
public final class ShiftRotation {
    public final List weeks;
    public final String start;
    public final Integer offset;

    public ShiftRotation(List weeks, String start, Integer offset) {
        this.weeks = weeks;
        this.start = start;
        this.offset = offset;
    }

    /** The program of the week holding the time (millis). */
    public final Map weekAt(long millis) {
        long from;
        try {
            from = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(start).getTime();
        } catch (ParseException e) {
            from = millis;
        }
        long week = Math.floorDiv(millis - from, 7L * 24 * 3600 * 1000) + (offset == null ? 0 : offset);
        int index = (int) Math.floorMod(week, (long) weeks.size());
        return (Map) weeks.get(index);
    }
}
