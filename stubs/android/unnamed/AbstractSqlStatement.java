// Stand-in for androidx.sqlite's FrameworkSQLiteProgram, the base of SqlStatementWrapper (a copy of
// FrameworkSQLiteStatement). The app's database code uses the real androidx.sqlite classes.
package unnamed;

import android.database.sqlite.SQLiteProgram;

public abstract class AbstractSqlStatement {
    public final SQLiteProgram program;

    public AbstractSqlStatement(SQLiteProgram program) {
        this.program = program;
    }
}
