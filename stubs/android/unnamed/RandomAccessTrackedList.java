// Stand-in for Guava's AbstractMapBasedMultimap.RandomAccessWrappedList as GMS shades it.
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public class RandomAccessTrackedList extends TrackedList implements RandomAccess {
    public RandomAccessTrackedList(ListMultimapStore multimap, Object key, List delegate, TrackedList ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
