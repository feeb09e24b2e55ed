// Stand-in for datatransport's Priority under the name the copied store uses when it loads a batch (same order as EventPriority).
package unnamed;

public enum RetryReason {
    DEFAULT, VERY_LOW, HIGHEST
}
