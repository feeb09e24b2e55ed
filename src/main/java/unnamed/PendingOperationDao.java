package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The shared statement that deletes one row of bekleyen_islemler; the id is bound to index 1. */
public final class PendingOperationDao extends SharedSQLiteStatement {
    public PendingOperationDao(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM bekleyen_islemler WHERE id = ?";
    }

    public SupportSQLiteStatement acquireStatement() {
        return acquire();
    }

    public void releaseStatement(SupportSQLiteStatement statement) {
        release(statement);
    }
}
