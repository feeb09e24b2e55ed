// Stand-in for Guava's AbstractMapBasedMultimap.AsMap entry view as GMS shades it: a submap of a list multimap.
package unnamed;

import java.util.Map;

public class CollectionMapView {
    public final ListMultimapStore multimap;
    public final Map submap;

    public CollectionMapView(ListMultimapStore multimap, Map submap) {
        this.multimap = multimap;
        this.submap = submap;
    }
}
