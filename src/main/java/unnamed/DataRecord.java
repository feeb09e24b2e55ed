package unnamed;

import java.util.Map;

/** One record of a list the server gave: its fields by name. */
public final class DataRecord {
    public final Map fields;

    public DataRecord(Map fields) {
        this.fields = fields;
    }

    public final Object get(String name) {
        return this.fields.get(name);
    }
}
