package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The courier's saved job-ad notification filters, as last read from bildirimFiltreleri/&lt;phone
 * digits&gt;. Each child of that node is one filter; a node that itself holds kaydetmeZamani is one
 * filter saved before there could be several.
 */
public final class IlanFilters {
    public static final ArrayList items = new ArrayList();
    /** When a filter was last saved from this device (0 = none since the list was emptied). */
    public static long savedAt;

    private IlanFilters() {
    }

    public static List getSaved(Snapshot node) {
        ArrayList list = new ArrayList();
        if (node.isObject() && node.has("kaydetmeZamani")) {
            list.add(node);
        } else {
            for (Object child : node.children()) {
                if (((Snapshot) child).isObject()) {
                    list.add(child);
                }
            }
        }
        items.clear();
        items.addAll(list);
        return list;
    }

    public static void markSaved() {
        savedAt = System.currentTimeMillis();
    }

    public static void clear() {
        items.clear();
        savedAt = 0L;
    }
}
