// Stand-in for androidx.sqlite's SupportSQLiteStatement as SqlStatementWrapper (a copy of
// FrameworkSQLiteStatement) implements it. The app's database code uses the real androidx.sqlite
// classes.
package unnamed;

public interface SqlStatementApi {
}
