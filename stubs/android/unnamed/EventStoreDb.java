// Stand-in for datatransport's SQLiteEventStore: transport contexts, events and drop counts in an SQLite database.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

public class EventStoreDb {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public final SQLiteDatabase database;
    public final StoreLimits config;
    public final Clock clock;
    public final ValueProvider packageNameProvider;

    public EventStoreDb(SQLiteDatabase database, StoreLimits config, Clock clock, ValueProvider packageNameProvider) {
        this.database = database;
        this.config = config;
        this.clock = clock;
        this.packageNameProvider = packageNameProvider;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // Runs the work in one transaction and returns what it returned.
    public Object inTransaction(EventSink work) {
        SQLiteDatabase db = getDatabase();
        // Begins at once, while datatransport's store retries a locked database until its lock
        // timeout runs out before failing.
        db.beginTransaction();
        try {
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // Adds count to the dropped events of a log source for a reason.
    public void recordLogEventDropped(long count, DropReason reason, String logSource) {
        // Runs outside any transaction, while datatransport's store does the check and the insert
        // or update inside one.
        SQLiteDatabase db = getDatabase();
        String[] args = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.getCount() > 0) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", args);
            } else {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
        } finally {
            cursor.close();
        }
    }

    // The row id of the transport context, or null when it is not stored.
    public static Long getTransportContextId(SQLiteDatabase db, ContextFactory context) {
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(context.backendName);
        args.add(String.valueOf(PriorityConverter.toInt(context.priority)));
        if (context.extras != null) {
            where.append(" and extras = ?");
            args.add(Base64.encodeToString(context.extras, 0));
        } else {
            where.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where.toString(), args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
