// Stand-in for androidx.collection's SimpleArrayMap: keys and values in parallel arrays. Its other names in the copied code (xk1, CompactMap, ArrayMap) extend it.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class CompactMapBase {
    public Object[] keys;
    public Object[] vals;
    // The entry count, under each name the copied code reads it by.
    public int count;
    public int size;
    public int e;

    public CompactMapBase(int capacity) {
        keys = new Object[Math.max(capacity, 0)];
        vals = new Object[Math.max(capacity, 0)];
    }

    public CompactMapBase(CompactMapBase map) {
        this(map == null ? 0 : map.count);
        if (map != null) {
            System.arraycopy(map.keys, 0, keys, 0, map.count);
            System.arraycopy(map.vals, 0, vals, 0, map.count);
            setCount(map.count);
        }
    }

    private void setCount(int n) {
        count = n;
        size = n;
        e = n;
    }

    /**
     * Scans keys one by one in insertion order, unlike SimpleArrayMap, which keeps entries sorted
     * by key hash and binary-searches them, so an index from keyAt or valueAt here follows
     * insertion order.
     */
    public int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(vals[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return vals[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = vals[index];
        vals[index] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = vals[index];
        System.arraycopy(keys, index + 1, keys, index, count - index - 1);
        System.arraycopy(vals, index + 1, vals, index, count - index - 1);
        keys[count - 1] = null;
        vals[count - 1] = null;
        setCount(count - 1);
        return old;
    }

    public void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            vals = Arrays.copyOf(vals, capacity);
        }
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? vals[index] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        ensureCapacity(Math.max(count + 1, keys.length * 2));
        keys[count] = key;
        vals[count] = value;
        setCount(count + 1);
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(vals, null);
        setCount(0);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public int size() {
        return count;
    }
}
