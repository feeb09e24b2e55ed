// Stand-in for datatransport's Uploader as its retry step sees it: the event store and the clock.
package unnamed;

public class RetryHost {
    public final EventDatabaseHelper database;
    public final Clock clock;

    public RetryHost(EventDatabaseHelper database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }
}
