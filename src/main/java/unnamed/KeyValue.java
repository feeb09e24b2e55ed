/*
 * Holds two values and compares them by value: equals matches another KeyValue whose first and
 * second are equal by Checks.areEqual, and hashCode mixes both with a factor of 31, a null
 * counting as 0.
 */
package unnamed;

import java.io.Serializable;

/** An immutable pair (Kotlin Pair); first/second and key/value name the same two values. */
public class KeyValue implements Serializable {
    public final Object first;
    public final Object second;
    public final Object key;
    public final Object value;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
        // key and value are set from the same arguments, so they always equal first and second.
        this.key = first;
        this.value = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyValue)) {
            return false;
        }
        KeyValue pair = (KeyValue) other;
        return Checks.areEqual(first, pair.first) && Checks.areEqual(second, pair.second);
    }

    @Override
    public int hashCode() {
        // For example, a first hash of 2 and a second hash of 5 give 2 * 31 + 5 = 67.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
