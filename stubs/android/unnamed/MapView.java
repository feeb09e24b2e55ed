// Stand-in for Guava's AbstractMapBasedMultimap.AsMap as GMS shades it: the multimap seen as a map of keys to collections.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class MapView extends AbstractMap<Object, Object> {
    public final BackedMapBase multimap;
    public final Map backingMap;

    public MapView(BackedMapBase multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return backingMap.entrySet();
    }
}
