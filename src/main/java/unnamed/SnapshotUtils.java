package unnamed;

/** Counts in a snapshot. */
public final class SnapshotUtils {
    private SnapshotUtils() {
    }

    /** How many children of the snapshot hold a value under the given child name. */
    public static int count(Assignment snapshot, String childName) {
        int count = 0;
        for (Assignment child : snapshot.children()) {
            if (child.hasChild(childName)) {
                count++;
            }
        }
        return count;
    }
}
