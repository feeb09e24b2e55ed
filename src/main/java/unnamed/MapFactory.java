package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Kotlin MapsKt-style helpers over KeyValue pairs. New maps are LinkedHashMaps. */
public class MapFactory {
    public static LinkedHashMap mutableMapOf(KeyValue... pairs) {
        LinkedHashMap map = new LinkedHashMap(CollectionUtils.mapCapacity(pairs.length));
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map mapOf(KeyValue... pairs) {
        return pairs.length == 0 ? Collections.emptyMap() : mutableMapOf(pairs);
    }

    public static Map of(KeyValue... pairs) {
        return mapOf(pairs);
    }

    public static Map d(KeyValue... pairs) {
        return mapOf(pairs);
    }

    public static Map toMap(KeyValue[] pairs) {
        return mapOf(pairs);
    }

    // Kotlin's Iterable<Pair>.toMap(): the pairs of the list in their order.
    public static Map toMap(java.util.List pairs) {
        return mapOf((KeyValue[]) pairs.toArray(new KeyValue[0]));
    }

    public static Map fromPairs(KeyValue[] pairs) {
        return mapOf(pairs);
    }

    public static LinkedHashMap linkedMapOf(KeyValue... pairs) {
        return mutableMapOf(pairs);
    }

    public static LinkedHashMap plus(Map map, Map other) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.putAll(other);
        return result;
    }

    public static LinkedHashMap plus(Map map, KeyValue pair) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.first, pair.second);
        return result;
    }

    public static LinkedHashMap merge(Map map, Map other) {
        return plus(map, other);
    }

    /** The value stored under key (the caller falls back to it when its own key is missing). */
    public static Object createDefault(Object key, Map map) {
        return map.get(key);
    }

    public static int capacity(int expectedSize) {
        return CollectionUtils.mapCapacity(expectedSize);
    }
}
