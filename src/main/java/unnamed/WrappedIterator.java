/*
 * Iterates in one of two modes. Mode 0 walks the entries of a CollectionMapView's submap and
 * returns each key paired with a list view over its values; removing an entry also clears that
 * collection. Mode 1 walks a TrackedList's delegate and, before each hasNext and next, checks that
 * the list still uses the same collection object it had when the iterator was made, throwing
 * ConcurrentModificationException if it does not. A mode 1 remove delegates to the inner iterator
 * and then lets the list drop itself once it is empty.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class WrappedIterator implements Iterator<Object> {

    public final byte mode;
    public Collection expectedCollection;
    public final Object owner;
    public final Iterator iterator;

    /**
     * refreshIfEmpty runs before the check, and the check compares object identity only, so
     * changes made through the same delegate pass.
     */
    public void checkModCount() {
        TrackedList list = (TrackedList) this.owner;

        list.refreshIfEmpty();
        if (list.delegate != this.expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }

    public WrappedIterator(TrackedList list) {
        this.mode = 1;
        this.owner = list;

        // A List delegate is walked with a ListIterator, and any other collection with a plain
        // iterator.
        Collection c = list.delegate;
        this.expectedCollection = c;
        this.iterator = (c instanceof List) ? ((List) c).listIterator() : c.iterator();
    }

    public WrappedIterator(TrackedList list, ListIterator listIterator) {
        this.mode = 1;
        this.owner = list;
        this.expectedCollection = list.delegate;
        // Uses the caller's ListIterator as is, for example one already placed at an index.
        this.iterator = listIterator;
    }

    public WrappedIterator(CollectionMapView view) {
        this.mode = 0;
        this.owner = view;
        // expectedCollection stays null until next runs, so a remove before the first next reaches
        // the failure branch.
        this.iterator = view.submap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return iterator.hasNext();
            default:
                checkModCount();
                return iterator.hasNext();
        }

    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Map.Entry e = (Map.Entry) iterator.next();
                // The value collection is kept so that remove can clear it.
                this.expectedCollection = (Collection) e.getValue();
                CollectionMapView view = (CollectionMapView) this.owner;
                Object rawKey = e.getKey();

                ListMultimapStore element = view.multimap;
                List l = (List) (Collection) e.getValue();
                // RandomAccess lists get the RandomAccessTrackedList variant; both are bound to
                // the multimap and the key, so changes through the view reach the store.
                TrackedList listValidator = l instanceof RandomAccess ? new RandomAccessTrackedList(element, rawKey, l, null)
                        : new TrackedList(element, rawKey, l, null);
                return new KeyValuePair(rawKey, listValidator);
            default:
                checkModCount();
                return iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                boolean b = (this.expectedCollection != null ? 1 : 0) != 0;
                if (b) {
                    // Removes the entry from the submap first, then clears its collection and
                    // resets the field, so a second remove without a new next fails.
                    this.iterator.remove();
                    this.expectedCollection.size();
                    this.expectedCollection.clear();
                    this.expectedCollection = null;
                } else {
                    StateChecks.fail("no calls to next() since the last call to remove()");
                }
                break;
            default:
                this.iterator.remove();
                TrackedList list = (TrackedList) this.owner;

                // After the element is removed, the list gets the chance to take itself out of its
                // map if it is now empty.
                list.removeIfEmpty();
        }

    }
}
