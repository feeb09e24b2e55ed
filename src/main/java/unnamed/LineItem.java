package unnamed;

/** A choice shown by its label that stands for its value (the till's table menu). */
public final class LineItem {
    public final String label;
    public final String value;

    public LineItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
