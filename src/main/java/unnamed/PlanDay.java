package unnamed;

/** A day of the shown week on the shift plan: the program's day name and its date. */
public final class PlanDay {
    public final String key;
    public final long date;

    public PlanDay(String key, long date) {
        this.key = key;
        this.date = date;
    }
}
