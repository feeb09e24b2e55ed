// Stand-in for datatransport's LogEventDropped.Reason under another name in the copied code (see DropReason).
package unnamed;

public final class EventDropReason {
    public static final DropReason MAX_RETRIES_REACHED = DropReason.MAX_RETRIES_REACHED;
}
