/*
 * Live Collection view over the values of a CompactMap, with no copy kept. Reads, size and
 * removals go straight to the map by index, and clear empties the whole map; add and addAll are
 * refused with UnsupportedOperationException. Iteration uses MapIterator with tag 1.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView implements Collection {
    public final CompactMap map;

    public MapValuesView(CompactMap map) {
        this.map = map;
    }

    @Override public final boolean add(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override public final boolean addAll(Collection values) {
        throw new UnsupportedOperationException();
    }

    @Override public final void clear() {
        this.map.clear();
    }

    @Override public final boolean contains(Object value) {
        // A value is present when indexOfValue finds any index for it.
        return this.map.indexOfValue(value) >= 0;
    }

    @Override public final boolean containsAll(Collection values) {
        for (Object value : values) {
            if (!this.contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Override public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override public final Iterator iterator() {
        return new MapIterator(this.map, (byte)1);
    }

    /**
     * Only the entry at the index that indexOfValue reports is removed, so each call drops at most
     * one key/value pair even when the value repeats.
     */
    @Override public final boolean remove(Object value) {
        CompactMapBase base = this.map;
        int index = base.indexOfValue(value);
        if (index >= 0) {
            base.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override public final boolean removeAll(Collection values) {
        CompactMapBase base = this.map;
        int count = base.count;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            if (values.contains(base.valueAt(i))) {
                base.removeAt(i);
                // removeAt shifts later entries down, so i is stepped back to reread the same slot
                // and count shrinks with the map: with values a, b, c and b removed at index 1, c
                // moves to index 1 and is checked next.
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override public final boolean retainAll(Collection values) {
        CompactMapBase base = this.map;
        int count = base.count;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            // Same shifting loop as removeAll, but it removes the values that are absent from the
            // given collection.
            if (!values.contains(base.valueAt(i))) {
                base.removeAt(i);
                i--;
                count--;
                changed = true;
            }
        }
        return changed;
    }

    @Override public final int size() {
        return this.map.count;
    }

    @Override public final Object[] toArray() {
        CompactMapBase base = this.map;
        int count = base.count;
        Object[] result = new Object[count];

        for(int i = 0; i < count; ++i) {
            result[i] = base.valueAt(i);
        }

        return result;
    }

    @Override public final Object[] toArray(Object[] array) {
        CompactMapBase base = this.map;
        int count = base.count;
        Object[] result = array;
        // A too-small array is replaced by a new one of the same component type sized to count, as
        // the Collection contract requires.
        if (array.length < count) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }

        for(int i = 0; i < count; ++i) {
            result[i] = base.valueAt(i);
        }

        // A larger array gets null right after the last value, so with length 5 and three values,
        // slot 3 becomes null and slot 4 is untouched.
        if (result.length > count) {
            result[count] = null;
        }

        return result;
    }
}
