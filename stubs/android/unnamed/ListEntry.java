// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove: an iterator told of a removed entry.
package unnamed;

public interface ListEntry {
    void onNodeRemoved(Node node);
}
