// Stand-in for datatransport's LogEventDropped.Reason (codes 0 to 6, as the store writes them).
package unnamed;

public enum DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
