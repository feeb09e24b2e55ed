// Stand-in for androidx.collection's ArraySet indexOf under its obfuscated name: the index of the key with the hash, or the one's complement of where it would go.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class uu2 {
    public static int a(HashArraySet set, Object key, int hash) {
        int n = set.size;
        if (n == 0) {
            return ~0;
        }
        int index = Arrays.binarySearch(set.hashes, 0, n, hash);
        if (index < 0 || Objects.equals(key, set.values[index])) {
            return index;
        }
        int end = index + 1;
        for (; end < n && set.hashes[end] == hash; end++) {
            if (Objects.equals(key, set.values[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (Objects.equals(key, set.values[i])) {
                return i;
            }
        }
        return ~end;
    }
}
