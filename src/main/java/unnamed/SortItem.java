package unnamed;

/** An entry of a sorted list: its name (the last tie-breaker) and its time key (newest first). */
public class SortItem {
    public final String name;
    public final Long sortKey;

    public SortItem(String name, Long sortKey) {
        this.name = name;
        this.sortKey = sortKey;
    }
}
