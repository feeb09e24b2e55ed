package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A read value of the data tree at one path: the value as Map / List / String / Number / Boolean
 * (null when nothing is there). Its subclasses at, JsonNode and Assignment are the other names the
 * code uses; every snapshot is created as an Assignment, so each of the names can hold it.
 */
public class Snapshot {
    /** The path of the value (the code also reads it as children). */
    public final List path;
    public final List children;
    /** The value; node is the same. */
    public final Object value;
    public final Object node;
    /** The child path the children are ordered by (the query's "alan"), or null for key order. */
    public final List order;
    public final String key;

    public Snapshot(List path, Object value, List order) {
        this.path = path;
        this.children = path;
        this.value = value;
        this.node = value;
        this.order = order;
        this.key = path.isEmpty() ? null : String.valueOf(path.get(path.size() - 1));
    }

    public final Assignment child(String name) {
        List names = KeyUtils.split(name);
        Object v = CourierRepository.get(value, names);
        ArrayList childPath = new ArrayList(path);
        childPath.addAll(names);
        return new Assignment(childPath, v, null);
    }

    public final Assignment get(String name) {
        return child(name);
    }

    public final Assignment field(String name) {
        return child(name);
    }

    public final Assignment a(String name) {
        return child(name);
    }

    public final String getKey() {
        return key;
    }

    public final String key() {
        return key;
    }

    public final String getId() {
        return key;
    }

    public final String d() {
        return key;
    }

    public final boolean exists() {
        return value != null;
    }

    public final boolean isSuccess() {
        return exists();
    }

    public final boolean hasResults() {
        return !children().isEmpty();
    }

    public final boolean isObject() {
        return value instanceof Map;
    }

    public final boolean hasChild(String name) {
        return child(name).exists();
    }

    public final boolean has(String name) {
        return hasChild(name);
    }

    public final boolean f(String name) {
        return hasChild(name);
    }

    /** Whether the key is in this node (e.g. a courier in the "sira" queue). */
    public final boolean isAllowed(String name) {
        return hasChild(name);
    }

    /** The children in the query's order (by the "alan" child, else by key). */
    public final ArrayList<Assignment> children() {
        ArrayList<Assignment> result = new ArrayList<>();
        if (value instanceof Map) {
            for (Object e : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                result.add(new Assignment(KeyUtils.append(path, String.valueOf(entry.getKey())), entry.getValue(), null));
            }
        } else if (value instanceof List) {
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    result.add(new Assignment(KeyUtils.append(path, String.valueOf(i)), list.get(i), null));
                }
            }
        }
        Collections.sort(result, new Comparator<Assignment>() {
            @Override
            public int compare(Assignment x, Assignment y) {
                if (order != null && !(order.size() == 1 && "$key".equals(order.get(0)))) {
                    int c = compareValues(CourierRepository.get(x.value, order), CourierRepository.get(y.value, order));
                    if (c != 0) return c;
                }
                return compareKeys(x.key, y.key);
            }
        });
        return result;
    }

    public final ArrayList<Assignment> getChildren() {
        return children();
    }

    public final ArrayList<Assignment> items() {
        return children();
    }

    public final ArrayList<Assignment> results() {
        return children();
    }

    public final ArrayList<Assignment> asList() {
        return children();
    }

    /** The text of this node: the value when it is a string, else the key. */
    public final String asText() {
        return value instanceof String ? (String) value : key;
    }

    public final String text() {
        return asText();
    }

    public final String getString() {
        return asText();
    }

    public final String stringValue() {
        return asText();
    }

    /** Whether this node (a list or map of strings) holds the text. */
    public final boolean contains(String text) {
        if (value instanceof Map) return ((Map) value).containsValue(text) || ((Map) value).containsKey(text);
        return value instanceof List && ((List) value).contains(text);
    }

    /** The value as the given type (a primitive class gives its boxed value), or null. */
    public final Object getValue(Class type) {
        Object v = value;
        if (v == null) return null;
        if (type == String.class) {
            return v instanceof Map || v instanceof List ? null : String.valueOf(v);
        }
        if (type == Long.TYPE || type == Long.class) {
            Double d = number(v);
            return d == null ? null : Long.valueOf(d.longValue());
        }
        if (type == Integer.TYPE || type == Integer.class) {
            Double d = number(v);
            return d == null ? null : Integer.valueOf(d.intValue());
        }
        if (type == Double.TYPE || type == Double.class) {
            return number(v);
        }
        if (type == Boolean.TYPE || type == Boolean.class) {
            if (v instanceof Boolean) return v;
            return v instanceof String && (v.equals("true") || v.equals("false")) ? Boolean.valueOf((String) v) : null;
        }
        return type.isInstance(v) ? v : null;
    }

    public final Object value(Class type) {
        return getValue(type);
    }

    public final Object as(Class type) {
        return getValue(type);
    }

    public final Object cast(Class type) {
        return getValue(type);
    }

    public final Object getAs(Class type) {
        return getValue(type);
    }

    public final Object e(Class type) {
        return getValue(type);
    }

    private static Double number(Object v) {
        if (v instanceof Number) return Double.valueOf(((Number) v).doubleValue());
        if (v instanceof String) {
            try {
                return Double.valueOf((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The tree's order of values: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return ra < rb ? -1 : 1;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** Keys that are whole numbers come first, in numeric order; the others follow as text. */
    static int compareKeys(String a, String b) {
        Long x = integerKey(a), y = integerKey(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Long integerKey(String k) {
        if (k == null || k.isEmpty() || k.length() > 18) return null;
        for (int i = 0; i < k.length(); i++) {
            char c = k.charAt(i);
            if (!(Character.isDigit(c) || (i == 0 && c == '-' && k.length() > 1))) return null;
        }
        return Long.valueOf(k);
    }
}
