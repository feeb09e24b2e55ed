package unnamed;

/** The order of a list of orders. */
public enum SortOption {
    NEWEST("Yeniden eskiye"),
    OLDEST("Eskiden yeniye"),
    AMOUNT("Tutara göre");

    public final String label;

    SortOption(String label) {
        this.label = label;
    }
}
