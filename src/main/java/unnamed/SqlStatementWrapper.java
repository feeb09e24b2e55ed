/*
 * Wraps an SQLiteStatement and keeps its own reference, so executeUpdate can return the row count
 * that executeUpdateDelete reports for UPDATE or DELETE.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatementWrapper extends AbstractSqlStatement implements SqlStatementApi {
  public final SQLiteStatement statement;

  public SqlStatementWrapper(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  public final int executeUpdate() {
    return statement.executeUpdateDelete();
  }
}
