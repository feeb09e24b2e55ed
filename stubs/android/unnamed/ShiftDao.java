// Stand-in for three library holders the copied code names ShiftDao (the app's Room DAO is com.ixnolia.kurye.ShiftDao): emoji2's MetadataRepo (rootTable), datatransport's WorkInitializer (executor, stores, scheduler) and ClientMetrics.Builder (metrics fields).
package unnamed;

public final class ShiftDao {
    public Object rootTable;
    public Object executor;
    public Object eventStore;
    public Object contextBuilder;
    public Object secondEventStore;
    public Object logSourceMetrics;
    public Object window;
    public Object globalMetrics;
    public Object appNamespace;
}
