// Stand-in for the status type PreferencesSnapshot holds.
package unnamed;

public final class SnapshotStatus {
}
