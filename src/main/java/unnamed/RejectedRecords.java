package unnamed;

import java.util.ArrayList;

/** The queued writes the server refused in this session, so the user can see them and let them go. */
public final class RejectedRecords {
    public static final RejectedRecords INSTANCE = new RejectedRecords();

    public final ArrayList items = new ArrayList();

    private RejectedRecords() {
    }

    public synchronized void add(RejectedRecord record) {
        items.add(record);
    }

    public synchronized void remove(Object record) {
        items.remove(record);
    }

    public synchronized ArrayList list() {
        return new ArrayList(items);
    }
}
