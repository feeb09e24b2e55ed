// Stand-in for datatransport's LogEventDropped: a count of dropped events and why.
package unnamed;

public final class DroppedEventCount {
    public final long count;
    public final DropReason reason;

    public DroppedEventCount(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
