package unnamed;

/** A list entry with the key its row is drawn from. */
public class KeyedItem {
    public final Object itemKey;

    public KeyedItem(Object itemKey) {
        this.itemKey = itemKey;
    }
}
