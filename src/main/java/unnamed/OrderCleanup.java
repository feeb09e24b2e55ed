package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Iterator;

/** Forgets the board's waits for packages that are no longer on it. */
public final class OrderCleanup {
    private OrderCleanup() {
    }

    public static void run(PaketYonetimActivity activity) {
        for (Iterator it = activity.pendingPackages.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            if (!activity.pendingIds.contains(key) && !activity.trackedIds.contains(key)) it.remove();
        }
        activity.expandedIds.retainAll(activity.trackedIds);
    }
}
