package unnamed;

/** One message of the banner's queue: its text and what a tap on it does (may be null). */
public final class BannerEntry {
    public final ActionFunction action;
    public final String text;

    public BannerEntry(ActionFunction action, String text) {
        this.action = action;
        this.text = text;
    }
}
