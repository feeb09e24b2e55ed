/*
 * Presents the operation list as a ContainerSource: iterator walks the list in order, and keyOf
 * takes each map's tur value as its group key. NAMES maps those keys to display labels in
 * insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The automatic mode's operations grouped by their kind ("tur"). */
public final class OperationGrouping implements ContainerSource {
    public static final Map NAMES = new LinkedHashMap();

    static {
        NAMES.put("atama", "Paket atama");
        NAMES.put("siparis", "Sipariş");
        NAMES.put("mesaj", "Mesaj");
        NAMES.put("hatirlatma", "Hatırlatma");
    }

    public final List operations;

    public OperationGrouping(List operations) {
        this.operations = operations;
    }

    @Override
    public final Iterator iterator() {
        return operations.iterator();
    }

    @Override
    public final Object keyOf(Object element) {
        return ((Map) element).get("tur");
    }
}
