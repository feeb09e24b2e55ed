// Stand-in for androidx.arch.core's SafeIterableMap.Entry: a key and value linked to the entries before and after it.
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class Node implements Map.Entry<Object, Object> {
    public final Object key;
    public final Object value;
    public Node next;
    public Node prev;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node && key.equals(((Node) o).key) && Objects.equals(value, ((Node) o).value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
