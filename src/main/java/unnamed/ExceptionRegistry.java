/*
 * Static helpers that callers use as building blocks: string joins for messages, one hashCode
 * step, varint-based size sums, single-entry maps keyed by a Class, and a shared list that each
 * finished descriptor is appended to. Most of the same-shaped methods only delegate to mapOf,
 * withIndex or register, so they behave exactly like those. The registry list is shared across
 * threads and guarded by locking on the list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared small helpers: text joins, hash and size arithmetic, and the registry of field
 * descriptors built by the encoder classes. A descriptor is built inside out: a property map
 * (type → value) per field, each finished field recorded before the next field's tag is handed on.
 */
public class ExceptionRegistry extends StringUtils {
    /**
     * Each register call appends here while holding a lock on this list, so any code reading it
     * should take the same lock.
     */
    static final List<Object> DESCRIPTORS = new ArrayList<>();

    public static String join(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    /**
     * Example: formatMessage(3, 7, "got ", " of ") gives "got 3 of 7".
     */
    public static String formatMessage(int first, int second, String before, String between) {
        return before + first + between + second;
    }

    /** One step of a generated hashCode: (hash + text.hashCode()) * multiplier. */
    public static int combineHash(int hash, int multiplier, String text) {
        // Example: hash 1, multiplier 31, text "a" (hashCode 97) gives (1 + 97) * 31 = 3038;
        // overflow wraps without error, and a null text throws NullPointerException.
        return (hash + text.hashCode()) * multiplier;
    }

    public static int mixHash(int hash, int multiplier, String text) {
        return combineHash(hash, multiplier, text);
    }

    /** Bytes of an unsigned varint. */
    static int varintSize(int value) {
        // Each test masks off the bits that one more byte could hold (7, 14, 21, 28). For example,
        // 300 fails the 7-bit test (300 & -128 = 256) but passes the 14-bit one, so it takes 2
        // bytes.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((value & -2097152) == 0) {
            return 3;
        }
        // A negative int has its top bit set, so it always takes 5 bytes.
        return (value & -268435456) == 0 ? 4 : 5;
    }

    /** Adds one field of the given tag and payload size to a running total. */
    public static int accumulateSize(int tag, int size, int total) {
        // Only the tag is sized as a varint; size is added as given. Example: tag 10, size 4,
        // total 20 gives 1 + 4 + 20 = 25.
        return varintSize(tag) + size + total;
    }

    public static int addSizes(int tag, int size, int extra, int total) {
        return varintSize(tag) + size + extra + total;
    }

    public static HashMap mapOf(Class type, Object property) {
        // Each call builds a new mutable HashMap holding exactly one entry.
        HashMap properties = new HashMap();
        properties.put(type, property);
        return properties;
    }

    public static HashMap field(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap messageOf(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap attach(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap pair(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap forType(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap wrap(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap create(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap bind(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap map(Class type, Object property) {
        return mapOf(type, property);
    }

    public static HashMap forClass(Class type, Object property) {
        return mapOf(type, property);
    }

    /**
     * Beware the overload: register with a Class and a value builds a map, while register with a
     * single Object records it in DESCRIPTORS.
     */
    public static HashMap register(Class type, Object property) {
        return mapOf(type, property);
    }

    /** Records the finished descriptor and hands on the tag of the next field. */
    public static Object withIndex(Object descriptor, int tag) {
        // Example: withIndex(d, 3) appends d to DESCRIPTORS and returns Integer 3, so chained
        // calls record fields in call order.
        register(descriptor);
        return Integer.valueOf(tag);
    }

    public static Object oneof(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object withId(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object nest(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object chain(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object withCount(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object order(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object withLimit(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object fieldOf(Object descriptor, int tag) {
        return withIndex(descriptor, tag);
    }

    public static Object register(Object descriptor) {
        synchronized (DESCRIPTORS) {
            DESCRIPTORS.add(descriptor);
        }
        // Returns the same object it recorded, so a call can wrap an expression inline.
        return descriptor;
    }

    public static Object track(Object descriptor) {
        return register(descriptor);
    }

    public static Object finish(Object descriptor) {
        return register(descriptor);
    }

    public static Object registerAll(Object descriptor) {
        return register(descriptor);
    }

    public static Object install(Object descriptor) {
        return register(descriptor);
    }

    public static Map freeze(Map descriptor) {
        // The map is copied before wrapping, so later changes to the caller's map do not show in
        // the registered one, and the registered one rejects puts.
        return (Map) register(Collections.unmodifiableMap(new HashMap(descriptor)));
    }
}
