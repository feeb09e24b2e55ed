// Stand-in for androidx.collection's ArrayMap under the name KuryeMesajServisi uses for a push
// message's data map (see CompactMapBase).
package unnamed;

public class CompactArrayMap extends CompactMap {
    public CompactArrayMap(int capacity) {
        super(capacity);
    }
}
