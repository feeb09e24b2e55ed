package unnamed;

import java.util.Comparator;

/** Kind 4: the banner's (key, entry) pairs by their key's priority, lowest first. */
public final class EntryComparator implements Comparator<Object> {
    public final byte kind;

    public EntryComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 4:
                return Integer.compare(BannerManager.priorityOf((String) ((KeyValue) a).key),
                        BannerManager.priorityOf((String) ((KeyValue) b).key));
            default:
                return 0;
        }
    }
}
