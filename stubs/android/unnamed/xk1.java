// Stand-in for androidx.collection's SimpleArrayMap under its obfuscated name and member names (see CompactMapBase).
package unnamed;

public class xk1 extends CompactMapBase {
    public xk1(int capacity) {
        super(capacity);
    }

    public xk1(CompactMapBase map) {
        super(map);
    }

    // indexOfKey, keyAt and removeAt under their obfuscated names.
    public int e(Object key) {
        return indexOfKey(key);
    }

    public Object g(int index) {
        return keyAt(index);
    }

    public Object h(int index) {
        return removeAt(index);
    }
}
