package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The couriers of several firms gathered into one list. cache holds each firm's couriers as
 * (phone, name) pairs; pending counts the firms still being read. When the last one is in, every
 * courier that is not hidden goes into couriers once, and target gets (couriers, cache).
 */
public final class CourierLists {
    private CourierLists() {
    }

    public static void publish(Counter pending, List couriers, SummaryTarget target, List hiddenIds, LinkedHashMap cache) {
        pending.value--;
        if (pending.value > 0) return;
        couriers.clear();
        LinkedHashSet seen = new LinkedHashSet(hiddenIds);
        for (Object list : cache.values()) {
            for (Object courier : (List) list) {
                if (seen.add(((KeyValue) courier).key)) couriers.add(courier);
            }
        }
        target.invoke(couriers, cache);
    }

    /** The couriers a snapshot holds: each child with a record is one; a single courier's record is itself. */
    public static ArrayList fromSnapshot(Assignment snapshot) {
        ArrayList list = new ArrayList();
        if (snapshot.child("adSoyad").exists()) {
            list.add(new KeyValue(snapshot.key(), snapshot.child("adSoyad").value));
            return list;
        }
        for (Assignment child : snapshot.children()) {
            if (!(child.value instanceof Map)) continue;
            Object name = child.child("adSoyad").value;
            list.add(new KeyValue(child.key(), name != null ? name : child.key()));
        }
        return list;
    }
}
