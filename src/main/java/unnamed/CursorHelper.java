package unnamed;

import android.database.Cursor;

/** Column lookup for query results read by hand. */
public final class CursorHelper {
    // The index of the named column; throws when the result has no such column.
    public static int getColumnIndex(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
