package unnamed;

import java.util.List;

/** The children of a snapshot, in the order of its query. */
public final class SnapshotUtil {
    private SnapshotUtil() {
    }

    public static List childList(Assignment snapshot) {
        return snapshot.children();
    }
}
