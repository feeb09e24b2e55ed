package unnamed;

/** A realtime channel: changes of a table (a node name of the tree) where filterColumn equals filterValue. */
public final class ChannelSpec {
    public final String table;
    public final String event;
    public final String filterColumn;
    public final String filterValue;
    public final String topic;
    /** Gets each change (a SearchQuery). */
    public final ActionFunction callback;

    public ChannelSpec(String table, String event, String filterColumn, String filterValue, String topic, ActionFunction callback) {
        this.table = table;
        this.event = event;
        this.filterColumn = filterColumn;
        this.filterValue = filterValue;
        this.topic = topic;
        this.callback = callback;
    }
}
