// Stand-in for datatransport's SQLiteEventStore.Function: work done on the store's database.
package unnamed;

public interface EventSink {
    Object apply(Object input);
}
