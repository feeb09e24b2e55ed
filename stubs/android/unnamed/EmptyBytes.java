// Stand-in for protobuf-lite's MapFieldLite: the map of a map field, shared immutable when empty.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmptyBytes extends LinkedHashMap {
    public static final EmptyBytes EMPTY = new EmptyBytes();

    public boolean mutable = true;

    static {
        EMPTY.mutable = false;
    }

    public EmptyBytes() {
    }

    public EmptyBytes(Map map) {
        super(map);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
