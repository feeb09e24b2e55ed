package unnamed;

import java.util.Map;

/** Kotlin TypeIntrinsics: checks before treating a value as a mutable map or entry. */
public abstract class iw1 {
    public static Map a(Object value) {
        if (value instanceof kh0) {
            b(value, "kotlin.collections.MutableMap");
        }
        return (Map) value;
    }

    public static void b(Object value, String typeName) {
        throw new ClassCastException((value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + typeName);
    }
}
