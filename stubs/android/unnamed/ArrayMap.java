// Stand-in for androidx.collection's ArrayMap under the name the copied code in unnamed uses (see CompactMapBase).
package unnamed;

public class ArrayMap extends CompactMap {
    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(CompactMapBase map) {
        super(map);
    }
}
