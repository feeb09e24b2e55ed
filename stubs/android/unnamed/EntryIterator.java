// Stand-in for androidx.arch.core's SafeIterableMap.ListIterator: kind 0 walks head to tail, kind 1 tail to head; stays valid when entries are removed.
package unnamed;

import java.util.Iterator;

/**
 * next returns the current node and steps on; onNodeRemoved moves next and expectedEnd off a
 * removed node, ending iteration when both were on it.
 */
public final class EntryIterator implements Iterator<Object>, ListEntry {
    private final byte kind;
    private Node expectedEnd;
    private Node next;

    public EntryIterator(Node start, Node expectedEnd, byte kind) {
        this.kind = kind;
        this.expectedEnd = expectedEnd;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        Node result = next;
        next = nextNode();
        return result;
    }

    @Override
    public void onNodeRemoved(Node node) {
        if (expectedEnd == node && node == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (next == node) {
            next = nextNode();
        }
    }

    private Node nextNode() {
        if (next == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(next);
    }

    private Node forward(Node node) {
        return kind == 0 ? node.next : node.prev;
    }

    private Node backward(Node node) {
        return kind == 0 ? node.prev : node.next;
    }
}
