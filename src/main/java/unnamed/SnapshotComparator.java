package unnamed;

import java.util.Comparator;

/** Orders data tree snapshots; the tag picks the order. */
public final class SnapshotComparator implements Comparator {
    public final byte kind;

    public SnapshotComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 12: {
                // Job ads, the newest first; an ad without zaman goes last.
                Long x = (Long) ((Snapshot) a).get("zaman").value(Long.TYPE);
                Long y = (Long) ((Snapshot) b).get("zaman").value(Long.TYPE);
                return Long.compare(y == null ? Long.MIN_VALUE : y, x == null ? Long.MIN_VALUE : x);
            }
        }
        return 0;
    }
}
