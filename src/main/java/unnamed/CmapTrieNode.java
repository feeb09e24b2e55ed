/*
 * Builds a trie keyed by code points that maps each code point sequence to its CmapSubtable.
 */
package unnamed;

import android.util.SparseArray;

public final class CmapTrieNode {
    public final SparseArray children;
    public CmapSubtable value;

    public CmapTrieNode(int size) {
        this.children = new SparseArray<>(size);
    }

    /**
     * Follows or creates the child for the code point at depth, recursing until depth equals
     * rangeEnd, where the table is stored; rangeEnd is inclusive.
     */
    public final void insert(CmapSubtable table, int depth, int rangeEnd) {
        int codePoint = table.getCodepoint(depth);
        SparseArray sparseArray = this.children;
        CmapTrieNode node = (CmapTrieNode) sparseArray.get(codePoint);
        if (node == null) {
            node = new CmapTrieNode(1);
            sparseArray.put(table.getCodepoint(depth), node);
        }
        if (rangeEnd > depth) {
            node.insert(table, depth + 1, rangeEnd);
            return;
        }
        node.value = table;
    }
}
