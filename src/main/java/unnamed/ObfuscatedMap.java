/*
 * Exposes an ArrayMap through the java.util.Map interface and adds entry, key and value views plus
 * bulk key helpers. Each view is built on its first request and cached in its field, so later
 * calls return the same object, backed by this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ObfuscatedMap extends ArrayMap implements Map {
    public EntrySetView entrySetView;
    public MapKeySet keySetView;
    public MapValuesView valuesView;

    public ObfuscatedMap(int i) {
        super(i);
    }

    public ObfuscatedMap(ArrayMap map) {
        super(map);
    }

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView != null) {
            return entrySetView;
        }
        EntrySetView entrySetView2 = new EntrySetView(this, (byte) 0);
        this.entrySetView = entrySetView2;
        return entrySetView2;
    }

    /**
     * Returns false at the first key that is absent and true for an empty collection; duplicate
     * keys are simply checked again.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        MapKeySet mapKeySet = this.keySetView;
        if (mapKeySet != null) {
            return mapKeySet;
        }
        MapKeySet mapKeySet2 = new MapKeySet(this);
        this.keySetView = mapKeySet2;
        return mapKeySet2;
    }

    /**
     * Returns true only if the size changed. With 5 entries, removing [a, a, z] where only a is
     * present leaves 4 entries, so the result is true. Absent or repeated keys cost a lookup but
     * change nothing.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return i != this.size;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.size;
        // Reserves room for the largest possible result, current size plus incoming entries,
        // before the loop. Keys already present are overwritten by put, so the final size can be
        // below that sum.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        MapValuesView mapValuesView = this.valuesView;
        if (mapValuesView != null) {
            return mapValuesView;
        }
        MapValuesView mapValuesView2 = new MapValuesView(this);
        this.valuesView = mapValuesView2;
        return mapValuesView2;
    }
}
