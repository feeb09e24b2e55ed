package unnamed;

import java.util.List;

/** Another name of a data tree snapshot (see Snapshot). */
public class JsonNode extends at {
    public JsonNode(List path, Object value, List order) {
        super(path, value, order);
    }
}
