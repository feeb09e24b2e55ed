package unnamed;

import java.util.List;

/** Another name of a data tree snapshot (see Snapshot). */
public class at extends Snapshot {
    public at(List path, Object value, List order) {
        super(path, value, order);
    }
}
