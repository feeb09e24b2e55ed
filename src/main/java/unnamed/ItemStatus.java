package unnamed;

import java.util.List;

/** Packages of one state of the dispatch board (key), and whether the group is open. */
public final class ItemStatus {
    public final String key;
    public final List items;
    public boolean value;

    public ItemStatus(String key, List items) {
        this.key = key;
        this.items = items;
    }
}
