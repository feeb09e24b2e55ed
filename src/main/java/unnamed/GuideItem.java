package unnamed;

/** A line of the app guide: its kind (# heading, + can, - cannot, ! warning, > where, ? not yet, ' ' text) and text. */
public final class GuideItem {
    public final char kind;
    public final String text;

    public GuideItem(char kind, String text) {
        this.kind = kind;
        this.text = text;
    }
}
