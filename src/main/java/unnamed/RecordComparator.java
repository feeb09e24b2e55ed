/*
 * One Comparator whose kind byte picks the comparison; each branch casts both arguments to its own
 * type, so mixing kinds and element types fails with ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.ixnolia.yonetici.ManagerUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class RecordComparator implements Comparator {

    public final byte kind;

    /**
     * The activity argument is not stored; this constructor always yields the "zaman" ordering.
     */
    public RecordComparator(SiparislerActivity activity) {
        this.kind = 2;
    }

    public RecordComparator(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ReferenceTracker tracker = (ReferenceTracker) first;
                ReferenceTracker otherTracker = (ReferenceTracker) second;
                // Subtracting indexes orders trackers by index, ascending.
                return tracker.index - otherTracker.index;
            case 1:
                // Descending order
                return IntCompare.compare(((ScheduledItem) second).time, ((ScheduledItem) first).time);
            case 2:
                Map order = (Map) first;
                Map otherOrder = (Map) second;
                // Orders order maps by their numeric "zaman" value, ascending.
                return IntCompare.compare(ManagerUtils.toNumber(order.get("zaman")), ManagerUtils.toNumber(otherOrder.get("zaman")));
            case 3:
                File file = (File) first;
                File otherFile = (File) second;
                // Oldest file first, by lastModified.
                return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(otherFile.lastModified()));
            case 4:
                View view = (View) first;
                View otherView = (View) second;
                // Views higher on screen come first.
                return view.getTop() - otherView.getTop();
            case 5:
                Scope scope = (Scope) first;
                Scope otherScope = (Scope) second;
                return scope.d.compareTo(otherScope.d);
            default:
                Map.Entry entry = (Map.Entry) first;
                Map.Entry otherEntry = (Map.Entry) second;
                // getClass rejects null entries and keys with NullPointerException before the keys
                // are compared in their natural order.
                entry.getClass();
                otherEntry.getClass();
                Object key = entry.getKey();
                Object otherKey = otherEntry.getKey();
                Comparable comparable = (Comparable) key;
                Comparable otherComparable = (Comparable) otherKey;
                comparable.getClass();
                otherComparable.getClass();
                return comparable.compareTo(otherComparable);
        }
    }
}
