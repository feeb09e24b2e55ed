package unnamed;

import java.util.List;

/** Another name of a data tree snapshot (see Snapshot). */
public class Assignment extends JsonNode {
    public Assignment(List path, Object value, List order) {
        super(path, value, order);
    }
}
