package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values of the data tree: conversion to and from JSON, and reading or replacing the value at a
 * child path inside a value (Map / List / scalar), leaving the given value unchanged.
 */
public final class CourierRepository {
    public static final CourierRepository INSTANCE = new CourierRepository();

    private CourierRepository() {
    }

    public static Object toJson(Object value) {
        return JSONUtil.converter.toJson(value);
    }

    /** A value as it goes into a query (alan / esit) or a request body. */
    public static Object encode(Object value) {
        return toJson(value);
    }

    public static Object toJsonValue(String value) {
        return toJson(value);
    }

    public static Object status(String value) {
        return toJson(value);
    }

    public static Object fromJson(Object json) {
        return JSONUtil.convert(json);
    }

    /** The value as a map of its children (a list by index), empty when it has none. */
    public static Map toMap(Object value) {
        if (value instanceof Map) return (Map) value;
        LinkedHashMap map = new LinkedHashMap();
        if (value instanceof List) {
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) map.put(String.valueOf(i), list.get(i));
            }
        }
        return map;
    }

    /** The value at the child path (keys; a list is indexed by number), or null. */
    public static Object get(Object tree, List path) {
        Object v = tree;
        for (Object segment : path) {
            String key = String.valueOf(segment);
            if (v instanceof Map) {
                v = ((Map) v).get(key);
            } else if (v instanceof List) {
                List list = (List) v;
                int i = index(key);
                v = i >= 0 && i < list.size() ? list.get(i) : null;
            } else {
                return null;
            }
            if (v == null) return null;
        }
        return v;
    }

    /** A copy of the tree with the value at the child path replaced (null removes it). */
    public static Object set(Object tree, List path, Object value) {
        if (path.isEmpty()) return value;
        String key = String.valueOf(path.get(0));
        Map map = new LinkedHashMap(toMap(tree));
        Object child = set(map.get(key), path.subList(1, path.size()), value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static int index(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
