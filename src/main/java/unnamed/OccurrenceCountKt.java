/*
 * Groups the items of a ContainerSource by keyOf and counts each group, returning a LinkedHashMap
 * so the keys keep first-seen order. A first pass accumulates into mutable Counter objects, and a
 * second pass replaces each Counter with its Integer value in the same map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OccurrenceCountKt {
    // Counts how many source items map to each key
    public static final Map countOccurrences(ContainerSource containerSource) {
        Map linkedHashMap = new LinkedHashMap();
        Iterator sourceIterator = containerSource.iterator();
        while (sourceIterator.hasNext()) {
            Object sourceItem = sourceIterator.next();
            Object key = containerSource.keyOf(sourceItem);
            Object existing = linkedHashMap.get(key);
            // containsKey separates an absent key from one mapped to null; for example, keys a, b,
            // a give a=2, b=1.
            if (existing == null && !linkedHashMap.containsKey(key)) {
                existing = new Counter();
            }
            Counter counter = (Counter) existing;
            counter.value++;
            linkedHashMap.put(key, counter);
        }
        Iterator iterator = linkedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Read-only entries cannot be updated in place
            if (!(entry instanceof MutableEntryMarker) || (entry instanceof MapEntryMarker)) {
                entry.setValue(Integer.valueOf(((Counter) entry.getValue()).value));
            } else {
                iw1.b(entry, "kotlin.collections.MutableMap.MutableEntry");
                throw null;
            }
        }
        iw1.a(linkedHashMap);
        return linkedHashMap;
    }
}
