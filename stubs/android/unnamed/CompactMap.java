// Stand-in for androidx.collection's ArrayMap: the array map as a java.util.Map (see CompactMapBase).
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * hashCode adds key hash XOR value hash over the first count slots, null counting 0; putAll grows
 * capacity once before adding.
 */
public class CompactMap extends xk1 implements Map {
    public CompactMap(int capacity) {
        super(capacity);
    }

    public CompactMap(CompactMapBase map) {
        super(map);
    }

    @Override
    public void putAll(Map map) {
        ensureCapacity(count + map.size());
        for (Object entry : map.entrySet()) {
            put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
    }

    @Override
    public Set entrySet() {
        return new EntrySetView(this, (byte) 0);
    }

    @Override
    public Set keySet() {
        return new EntrySetView(this, (byte) 1);
    }

    @Override
    public Collection values() {
        return new MapValuesView(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map && entrySet().equals(((Map) other).entrySet());
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash += (keys[i] == null ? 0 : keys[i].hashCode()) ^ (vals[i] == null ? 0 : vals[i].hashCode());
        }
        return hash;
    }
}
