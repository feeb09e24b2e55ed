package unnamed;

/** A list entry whose content is told apart by one key: the same key, the same shown row. */
public class DiffableItem {
    public final String diffKey;

    public DiffableItem(String diffKey) {
        this.diffKey = diffKey;
    }
}
