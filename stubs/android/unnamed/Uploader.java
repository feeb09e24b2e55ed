// Stand-in for datatransport's Uploader as its store steps see it: the event store and the drop-count store.
package unnamed;

public class Uploader {
    public final EventDatabaseHelper eventStore;
    public final DropStore dropStore;

    public Uploader(EventDatabaseHelper eventStore) {
        this.eventStore = eventStore;
        this.dropStore = (count, reason, logSource) -> eventStore.recordLogEventDropped(count, reason, logSource);
    }

    // Stand-in for datatransport's ClientHealthMetricsStore.
    public interface DropStore {
        void recordDrop(long count, DropReason reason, String logSource);
    }
}
