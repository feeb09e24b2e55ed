// Stand-in for Guava's AbstractMapBasedMultimap.WrappedList as GMS shades it: the values of one key, kept in the multimap while non-empty.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class TrackedList extends AbstractList<Object> {
    public final ListMultimapStore multimap;
    public final Object key;
    public Collection delegate;
    public final TrackedList ancestor;

    public TrackedList(ListMultimapStore multimap, Object key, List delegate, TrackedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    // Picks up the collection the multimap now holds for the key, when this one was emptied.
    public void refreshIfEmpty() {
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
        } else if (delegate.isEmpty()) {
            Collection current = multimap.backingMap.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    // Drops the key from the multimap once its last value is gone.
    public void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            multimap.backingMap.remove(key);
        }
    }

    @Override
    public Object get(int index) {
        refreshIfEmpty();
        return ((List) delegate).get(index);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }
}
