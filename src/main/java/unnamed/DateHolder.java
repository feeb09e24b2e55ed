package unnamed;

/** A date picked in a form (milliseconds), and what runs when it changes. */
public final class DateHolder {
    public long millis;
    public ActionFunction onChange;
}
