package unnamed;

import java.util.ArrayList;

/** Keys kept in insertion order, addressed by index (the key side of Kotlin MapBuilder). */
public final class OrderedMap {
    public static final OrderedMap EMPTY = new OrderedMap(true);

    final ArrayList keys = new ArrayList();
    public int size;
    private final boolean readOnly;

    public OrderedMap() {
        this(false);
    }

    private OrderedMap(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Adds the key; answers its new index, or -(index + 1) when it was already there. */
    public int addKey(Object key) {
        checkMutable();
        int index = indexOf(key);
        if (index >= 0) {
            return -index - 1;
        }
        keys.add(key);
        size = keys.size();
        return size - 1;
    }

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        size = 0;
    }

    public void removeAt(int index) {
        checkMutable();
        keys.remove(index);
        size = keys.size();
    }
}
