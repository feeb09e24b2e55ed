// Stand-in for Guava's AbstractMapBasedMultimap.KeySet as GMS shades it: the keys of the multimap; removing a key clears its values.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends AbstractSet<Object> {
    public final BackedMapBase multimap;
    public final Map backingMap;

    public KeySetView(BackedMapBase multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    @Override
    public Iterator<Object> iterator() {
        return new KeyIterator2(this, backingMap.entrySet().iterator());
    }

    @Override
    public int size() {
        return backingMap.size();
    }
}
