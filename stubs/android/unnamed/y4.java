// Stand-in for androidx.savedstate's SavedStateRegistry under its obfuscated name: its providers by key.
package unnamed;

public final class y4 {
    // The registered providers.
    public final LinkedEntryMap f = new LinkedEntryMap();

    // Registers a provider under a key; a key may be registered once.
    public void e(String key, ProviderEntry provider) {
        if (f.findEntry(key) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        Node node = new Node(key, provider);
        if (f.tail == null) {
            f.head = node;
        } else {
            f.tail.next = node;
            node.prev = f.tail;
        }
        f.tail = node;
        f.size++;
    }
}
