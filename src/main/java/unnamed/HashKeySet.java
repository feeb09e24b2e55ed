/*
 * Presents the keys of an OrderedMap as a mutable set, with every read and write going straight to
 * that map rather than to a separate collection. Single-element calls map onto the map's key
 * operations. The bulk calls first reject a null collection and call checkMutable on the map, then
 * fall back to the inherited AbstractKeySet loops.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class HashKeySet
extends AbstractKeySet
implements Serializable {
    public static final HashKeySet EMPTY = new HashKeySet(OrderedMap.EMPTY);
    public final OrderedMap map;

    public HashKeySet() {
        super(0);
        this.map = new OrderedMap();
    }

    public HashKeySet(OrderedMap map) {
        super(0);
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        // Reports a change whenever addKey returns a non-negative value.
        return this.map.addKey(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection elements) {
        // getClass() throws NullPointerException for a null collection before any mutability check
        // runs.
        elements.getClass();
        this.map.checkMutable();
        return super.addAll(elements);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new KeyIterator(this.map, (byte)1);
    }

    @Override
    public final boolean remove(Object element) {
        OrderedMap orderedMap = this.map;
        orderedMap.checkMutable();
        // A negative index means the key is absent, so nothing is removed and false is returned.
        int index = orderedMap.indexOf(element);
        if (index < 0) {
            return false;
        }
        orderedMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        elements.getClass();
        this.map.checkMutable();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        elements.getClass();
        this.map.checkMutable();
        return super.retainAll(elements);
    }
}
