/*
 * A non-instantiable pair of static forwards: render passes its arguments unchanged to
 * CourierLists.publish, and readEntry passes its snapshot to CourierLists.fromSnapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** {@link CourierLists} under the names the side couriers' read uses. */
public final class SummaryLoader {
    private SummaryLoader() {
    }

    public static void render(Counter pending, List couriers, SummaryTarget target, List hiddenIds, LinkedHashMap cache) {
        CourierLists.publish(pending, couriers, target, hiddenIds, cache);
    }

    public static ArrayList readEntry(Assignment snapshot) {
        return CourierLists.fromSnapshot(snapshot);
    }
}
