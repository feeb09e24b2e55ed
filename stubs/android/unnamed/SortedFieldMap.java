// Stand-in for protobuf-lite's SmallSortedMap: entries kept sorted by field number in one list.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SortedFieldMap {
    public final List<Map.Entry<ExtensionKey, Object>> entryList = new ArrayList<>();

    public void put(ExtensionKey key, Object value) {
        int i = 0;
        while (i < entryList.size() && entryList.get(i).getKey().number < key.number) {
            i++;
        }
        if (i < entryList.size() && entryList.get(i).getKey().number == key.number) {
            entryList.set(i, new AbstractMap.SimpleEntry<>(key, value));
        } else {
            entryList.add(i, new AbstractMap.SimpleEntry<>(key, value));
        }
    }

    public Map.Entry<ExtensionKey, Object> entryAt(int index) {
        return entryList.get(index);
    }

    // All entries fit in the list, so none overflow.
    public Iterable overflowEntries() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        // Only another SortedFieldMap can be equal here, while SmallSortedMap, being a map, equals
        // any map with the same entries.
        return other instanceof SortedFieldMap && entryList.equals(((SortedFieldMap) other).entryList);
    }

    @Override
    public int hashCode() {
        return entryList.hashCode();
    }
}
