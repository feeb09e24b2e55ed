// Stand-in for androidx.sqlite's SupportSQLiteStatement as the copied statement wrapper implements it.
package unnamed;

public interface SqlStatementApi {
    int executeUpdate();
}
