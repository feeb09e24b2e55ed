// Stand-in for datatransport's SQLiteEventStore under the name its batch loading and retry code use (see EventStoreDb).
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class EventDatabaseHelper extends EventStoreDb {
    public final StoreLimits limits;
    public final ArrayList<RetryAlarmEvent> pendingRetries = new ArrayList<>();

    public EventDatabaseHelper(SQLiteDatabase database, StoreLimits limits, Clock clock, ValueProvider packageNameProvider) {
        super(database, limits, clock, packageNameProvider);
        this.limits = limits;
    }

    // "(1,2,3)" for the ids 1, 2 and 3.
    public static String toInClause(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            // Unlike SQLiteEventStore's version, which takes only persisted events, plain ids are
            // appended as they are.
            sb.append(id instanceof StoredEventRecord ? ((StoredEventRecord) id).id : id);
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public static String toIdList(Iterable ids) {
        return toInClause(ids);
    }

    // Up to max events of the context, read through CallbackDispatcher's event-reading mode.
    public ArrayList loadEvents(SQLiteDatabase db, RetryCompletion context, int max) {
        ArrayList events = new ArrayList();
        Long contextId = getTransportContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(max));
        try {
            new CallbackDispatcher((Object) this, events, context, (byte) 27).apply(cursor);
        } finally {
            cursor.close();
        }
        return events;
    }

    public void recordDroppedEvents(int count, DropReason reason, String transportName) {
        recordLogEventDropped(count, reason, transportName);
    }

    // Keeps the next retry of a context until the scheduler takes it.
    public void enqueue(RetryAlarmEvent event) {
        // SQLiteEventStore has no such queue; here retries only collect in this list, and nothing
        // in this class reads them back.
        synchronized (pendingRetries) {
            pendingRetries.add(event);
        }
    }
}
