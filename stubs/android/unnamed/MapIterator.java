// Stand-in for androidx.collection's ArrayMap iterators: kind 0 keys, 1 values, 2 entries; remove() removes the last one returned.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator<Object> {
    private final CompactMapBase map;
    private final byte kind;
    private int index;
    private boolean canRemove;

    public MapIterator(CompactMapBase map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // Reads the live count, so later additions get visited; androidx fixes the end at
        // creation.
        return index < map.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index++;
        canRemove = true;
        return kind == 0 ? map.keyAt(i) : kind == 1 ? map.valueAt(i) : EntrySetView.entryAt(map, i);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        map.removeAt(--index);
    }
}
