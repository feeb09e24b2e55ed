// Stand-in for okio's Options: the encoded trie of byte strings a buffer is matched against.
package unnamed;

public final class Options {
    public final int[] trie;

    public Options(int[] trie) {
        this.trie = trie;
    }
}
