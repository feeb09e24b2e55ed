/*
 * Walks an OrderedMap's keys by position, reading size and keys live so that removals made through
 * this iterator stay in step.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the keys of an OrderedMap; remove() takes out the last key returned. */
public final class KeyIterator implements Iterator {
    private final OrderedMap map;
    private int index;
    private int lastIndex = -1;

    public KeyIterator(OrderedMap map, byte kind) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (index >= map.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        return map.keys.get(lastIndex);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.removeAt(lastIndex);
        // Stepping back to the removed position makes the next call read that position again. For
        // example, after removing key 2 of 0..4, next reads position 2.
        index = lastIndex;
        // Resetting this means a second remove without a next in between throws.
        lastIndex = -1;
    }
}
