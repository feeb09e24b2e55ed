// Stand-in for Guava's AbstractListMultimap as GMS shades it: keys mapped to lists of values.
package unnamed;

import java.util.Collection;
import java.util.Map;

public class ListMultimapStore extends BackedMapBase {
    public ListMultimapStore(Map<Object, Collection<Object>> backingMap) {
        super(backingMap);
    }
}
