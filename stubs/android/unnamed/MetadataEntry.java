// Stand-in for one event_metadata row of datatransport's store.
package unnamed;

public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
