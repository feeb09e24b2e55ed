// Stand-in for androidx.collection's ArrayMap views: kind 0 its entries, kind 1 its keys.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;

public final class EntrySetView extends AbstractSet<Object> {
    private final CompactMap map;
    private final byte kind;

    public EntrySetView(CompactMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return new MapIterator(map, kind == 0 ? (byte) 2 : (byte) 0);
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object o) {
        if (kind == 1) {
            return map.containsKey(o);
        }
        if (!(o instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) o;
        int index = map.indexOfKey(entry.getKey());
        return index >= 0 && java.util.Objects.equals(map.valueAt(index), entry.getValue());
    }

    /**
     * The entry returned is a copy: its setValue leaves the map unchanged, unlike ArrayMap's
     * entries, which write through.
     */
    static Object entryAt(CompactMapBase map, int index) {
        return new AbstractMap.SimpleEntry<>(map.keyAt(index), map.valueAt(index));
    }
}
