package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Orders the items of a list; the tag picks the order. */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 25:
                // Extra work of a shift program, by its start ("bas", epoch ms).
                return Long.compare(start(a), start(b));
            case 21:
                // Weeks of a rotating program, by their number.
                return Double.compare(com.ixnolia.yonetici.ManagerUtils.toDouble(((Assignment) a).getKey()), com.ixnolia.yonetici.ManagerUtils.toDouble(((Assignment) b).getKey()));
            case 22:
                // People on the shift plan, by name as Turkish sorts it.
                return java.text.Collator.getInstance(new java.util.Locale("tr"))
                        .compare(((ShiftItem) ((KeyValue) a).key).name, ((ShiftItem) ((KeyValue) b).key).name);
        }
        return 0;
    }

    private static long start(Object item) {
        Object value = ((Map) item).get("bas");
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
