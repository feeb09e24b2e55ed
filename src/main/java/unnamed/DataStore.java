package unnamed;

import java.util.List;

import org.json.JSONObject;

/** A reference to a place in the data tree under another of its names (see PathReference). */
public class DataStore extends DataQuery {
    public DataStore(List path, JSONObject query) {
        super(path, query);
    }
}
