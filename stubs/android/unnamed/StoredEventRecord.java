// Stand-in for datatransport's PersistedEvent: a stored event with its row id and transport context.
package unnamed;

public final class StoredEventRecord {
    public final long id;
    public final ContextFactory context;
    public final StoredEvent event;

    public StoredEventRecord(long id, ContextFactory context, StoredEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
