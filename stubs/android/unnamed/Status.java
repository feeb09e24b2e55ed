// Stand-in for the state type SyncState holds.
package unnamed;

public final class Status {
}
