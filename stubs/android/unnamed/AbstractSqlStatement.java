// Stand-in for androidx.sqlite's FrameworkSQLiteProgram: binds arguments of a framework SQLite statement.
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Unlike androidx.sqlite's FrameworkSQLiteProgram, this has no bindDouble, bindBlob or
 * clearBindings.
 */
public class AbstractSqlStatement {
    private final SQLiteProgram program;

    public AbstractSqlStatement(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void close() {
        program.close();
    }
}
