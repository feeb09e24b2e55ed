// Stand-in for Guava's AbstractMapBasedMultimap as GMS shades it: a multimap over a map of keys to value collections.
package unnamed;

import java.util.Collection;
import java.util.Map;

public class BackedMapBase extends AbstractMapBase {
    public final Map<Object, Collection<Object>> backingMap;

    public BackedMapBase(Map<Object, Collection<Object>> backingMap) {
        this.backingMap = backingMap;
    }
}
