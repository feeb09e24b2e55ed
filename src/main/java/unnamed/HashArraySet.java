package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

/**
 * Set that keeps its elements in values, with each element's hash at the same position in hashes;
 * only the first size slots count. Lookups go through uu2.a. The code reads a result of zero or
 * more as the index of an existing element, and a negative one as the bitwise complement of where
 * a new element belongs. add opens a slot at that point, and removeAt closes the gap and may move
 * to smaller arrays. Both check that size did not change during their work, and throw
 * ConcurrentModificationException if it did.
 */
public final class HashArraySet implements Collection, Set, lh0 {
    /**
     * hashes[i] is always the hash stored alongside values[i]; a null element is stored with hash
     * 0.
     */
    public int[] hashes;
    public Object[] values;
    public int size = 0;

    /**
     * An empty set starts on the shared et arrays; clear returns to them, and the first add that
     * finds them too short replaces them.
     */
    public HashArraySet() {
        this.hashes = et.a;
        this.values = et.b;
    }

    @Override
    public final boolean add(Object obj) {
        int oldSize = this.size;
        int hash;
        int index;
        if (obj == null) {
            index = uu2.a(this, null, 0);
            hash = 0;
        } else {
            hash = obj.hashCode();
            index = uu2.a(this, obj, hash);
        }
        // An element already present leaves the set unchanged and returns false.
        if (index >= 0) {
            return false;
        }
        // For example, a result of -3 gives insertAt 2, so the new element goes into slot 2.
        int insertAt = ~index;
        int[] oldHashes = this.hashes;
        // Growth happens only when every slot is used. Below 4 elements the new capacity is 4,
        // from 4 to 7 it is 8, and from 8 up it is 1.5 times the size (8 grows to 12, 12 to 18).
        if (oldSize >= oldHashes.length) {
            int capacity;
            if (oldSize >= 8) {
                capacity = (oldSize >> 1) + oldSize;
            } else if (oldSize >= 4) {
                capacity = 8;
            } else {
                capacity = 4;
            }
            Object[] oldValues = this.values;
            int[] newHashes = new int[capacity];
            this.hashes = newHashes;
            this.values = new Object[capacity];
            // size is checked again after the new arrays are made, so a change in the meantime is
            // reported instead of copying a stale count.
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            if (newHashes.length != 0) {
                b9.c(0, 0, oldHashes.length, oldHashes, newHashes);
                Object[] newValues = this.values;
                b9.d(0, 0, oldValues.length, oldValues, newValues);
            }
        }
        // An insert point inside the used range means the entries from insertAt to oldSize must
        // move; the calls give insertAt + 1 as their target start.
        if (insertAt < oldSize) {
            int[] currentHashes = this.hashes;
            int next = insertAt + 1;
            b9.c(next, insertAt, oldSize, currentHashes, currentHashes);
            Object[] currentValues = this.values;
            b9.d(next, insertAt, oldSize, currentValues, currentValues);
        }
        // The element is written only if size is still the value read at the start and the slot
        // fits in the array. Any other case ends in ConcurrentModificationException.
        if (oldSize == this.size) {
            int[] currentHashes = this.hashes;
            if (insertAt < currentHashes.length) {
                currentHashes[insertAt] = hash;
                this.values[insertAt] = obj;
                this.size = oldSize + 1;
                return true;
            }
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        int oldSize = this.size;
        // The arrays are sized once to the current size plus the incoming count, with no extra
        // headroom. Duplicates or elements already present leave part of that space unused.
        int required = collection.size() + oldSize;
        int currentSize = this.size;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < required) {
            Object[] oldValues = this.values;
            int[] newHashes = new int[required];
            this.hashes = newHashes;
            this.values = new Object[required];
            if (currentSize > 0) {
                b9.c(0, 0, currentSize, oldHashes, newHashes);
                Object[] newValues = this.values;
                b9.d(0, 0, this.size, oldValues, newValues);
            }
        }
        if (this.size == currentSize) {
            Iterator it = collection.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                // The result is true if at least one element was actually added.
                changed |= add(it.next());
            }
            return changed;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final void clear() {
        // An already empty set keeps its current arrays, even large ones left over from earlier
        // use.
        if (this.size != 0) {
            this.hashes = et.a;
            this.values = et.b;
            this.size = 0;
        }
        if (this.size != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int index;
        if (obj == null) {
            index = uu2.a(this, null, 0);
        } else {
            index = uu2.a(this, obj, obj.hashCode());
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal means the same size and every element of this set found in the other one.
        if (!(obj instanceof Set) || this.size != ((Set) obj).size()) {
            return false;
        }
        try {
            int count = this.size;
            for (int index = 0; index < count; index++) {
                if (!((Set) obj).contains(this.values[index])) {
                    return false;
                }
            }
            return true;
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * index must point at a used slot; remove passes the index it found through lookup. A set with
     * one element or none is simply cleared.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object[] oldValues = this.values;
        Object removed = oldValues[index];
        if (oldSize <= 1) {
            clear();
            return removed;
        }
        int newSize = oldSize - 1;
        int[] oldHashes = this.hashes;
        // Shrink the storage when it is mostly empty
        if (oldHashes.length <= 8 || oldSize >= oldHashes.length / 3) {
            if (index < newSize) {
                int[] currentHashes = this.hashes;
                int next = index + 1;
                b9.c(index, next, oldSize, currentHashes, currentHashes);
                Object[] currentValues = this.values;
                b9.d(index, next, oldSize, currentValues, currentValues);
            }
            // The freed last slot is nulled so the set keeps no reference to the moved element;
            // the stale hash there is ignored because it lies past size.
            this.values[newSize] = null;
        } else {
            int capacity;
            if (oldSize > 8) {
                capacity = (oldSize >> 1) + oldSize;
            } else {
                capacity = 8;
            }
            int[] newHashes = new int[capacity];
            this.hashes = newHashes;
            this.values = new Object[capacity];
            if (index > 0) {
                b9.c(0, 0, index, oldHashes, newHashes);
                b9.d(0, 0, index, oldValues, this.values);
            }
            if (index < newSize) {
                int[] currentHashes = this.hashes;
                int next = index + 1;
                b9.c(index, next, oldSize, oldHashes, currentHashes);
                Object[] currentValues = this.values;
                b9.d(index, next, oldSize, oldValues, currentValues);
            }
        }
        // size is only lowered after the check, so a detected concurrent change leaves the count
        // as it was.
        if (oldSize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = newSize;
        return removed;
    }

    /**
     * Sum of the stored hashes, wrapping on int overflow; each stored hash is the element's
     * hashCode, or 0 for null.
     */
    @Override
    public final int hashCode() {
        int[] currentHashes = this.hashes;
        int count = this.size;
        int sum = 0;
        for (int index = 0; index < count; index++) {
            sum += currentHashes[index];
        }
        return sum;
    }

    @Override
    public final boolean isEmpty() {
        if (this.size <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new t8(this);
    }

    @Override
    public final boolean remove(Object obj) {
        int index;
        if (obj == null) {
            index = uu2.a(this, null, 0);
        } else {
            index = uu2.a(this, obj, obj.hashCode());
        }
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        for (Object next : collection) {
            changed |= remove(next);
        }
        return changed;
    }

    /**
     * Walks from the last slot down, so removeAt moving later entries never shifts an entry that
     * has not been visited yet. Entries for which zn.q gives false against the collection are
     * removed.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        int index = this.size - 1;
        boolean changed = false;
        if (index >= 0) {
            while (true) {
                int previous = index - 1;
                if (!zn.q((Iterable) collection, this.values[index])) {
                    removeAt(index);
                    changed = true;
                }
                if (previous < 0) {
                    break;
                }
                index = previous;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // The builder starts with room for about 14 characters per element.
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int count = this.size;
        int index = 0;
        while (true) {
            int next = index + 1;
            if (index > 0) {
                sb.append(", ");
            }
            Object obj = this.values[index];
            // A set that contains itself prints "(this Set)" at that spot instead of calling its
            // own toString again.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
            if (next >= count) {
                sb.append('}');
                return sb.toString();
            }
            index = next;
        }
    }

    @Override
    public final Object[] toArray() {
        Object[] currentValues = this.values;
        int count = this.size;
        wu2.a(count, currentValues.length);
        // Returns a new array holding exactly the used slots, after wu2.a is called with the count
        // and the array length.
        return Arrays.copyOfRange(currentValues, 0, count);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int count = this.size;
        // A too-small array is replaced by a new one with the same component type. A larger one
        // gets null right after the last element, as the Collection contract describes.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        } else if (array.length > count) {
            array[count] = null;
        }
        Object[] currentValues = this.values;
        b9.d(0, 0, this.size, currentValues, array);
        return array;
    }
}
