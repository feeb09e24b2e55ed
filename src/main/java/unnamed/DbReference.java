package unnamed;

import java.util.List;

import org.json.JSONObject;

/** A reference to a place in the data tree under another of its names (see PathReference). */
public class DbReference extends PathRef {
    public DbReference(List path, JSONObject query) {
        super(path, query);
    }
}
