/*
 * Converts parsed org.json values to plain Java collections and back, recursing through nested
 * objects and arrays. convert builds a LinkedHashMap for each object, so JSON key order is kept.
 * toJson turns map keys into strings and widens small integer types and float. Both treat Java
 * null and JSONObject.NULL alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Converts between JSON (JSONObject, JSONArray, JSONObject.NULL) and Map / List / null. */
public final class ValueConverter {

    /** JSON to Java: objects to LinkedHashMap (keys in order), arrays to ArrayList, NULL to null. */
    public Object convert(Object json) {
        // Both Java null and the JSON null marker become null, so callers test for one value only.
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            LinkedHashMap map = new LinkedHashMap();
            Iterator keys = o.keys();
            while (keys.hasNext()) {
                String k = (String) keys.next();
                // Each nested value goes through the same conversion, so deep objects become maps
                // of maps and lists.
                map.put(k, convert(o.opt(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            ArrayList list = new ArrayList(a.length());
            for (int i = 0; i < a.length(); i++) list.add(convert(a.opt(i)));
            return list;
        }
        // Strings, numbers and booleans pass through unchanged.
        return json;
    }

    /** Java to JSON: Map to JSONObject, List / array to JSONArray, null to JSONObject.NULL. */
    public Object toJson(Object value) {
        if (value == null || value == JSONObject.NULL) return JSONObject.NULL;
        // Values that are already JSON containers are returned as they are, without conversion.
        if (value instanceof JSONObject || value instanceof JSONArray) return value;
        if (value instanceof Map) {
            JSONObject o = new JSONObject();
            for (Object e : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                try {
                    // Keys go through String.valueOf, so an Integer key 5 becomes "5"; a
                    // JSONException from put is rethrown unchecked.
                    o.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (Exception ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return o;
        }
        if (value instanceof Iterable) {
            JSONArray a = new JSONArray();
            for (Object v : (Iterable) value) a.put(toJson(v));
            return a;
        }
        // Checked after Iterable; primitive arrays such as int[] are not Object[] and come back
        // unchanged at the end.
        if (value instanceof Object[]) {
            JSONArray a = new JSONArray();
            for (Object v : (Object[]) value) a.put(toJson(v));
            return a;
        }
        // Small integer types widen to Long, e.g. a Short 7 becomes 7L; a Long itself falls
        // through unchanged.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return Long.valueOf(((Number) value).longValue());
        }
        // Float widens to Double, so 0.1f becomes 0.10000000149011612 rather than 0.1.
        if (value instanceof Float) return Double.valueOf(((Float) value).doubleValue());
        return value;
    }
}
