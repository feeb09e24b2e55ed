// Stand-in for a value type TripleHolder holds.
package unnamed;

public final class SnapshotOptions {
}
