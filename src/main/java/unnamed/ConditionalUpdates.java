package unnamed;

import java.util.List;
import java.util.Map;

/** The conditional write of the tree under the reference (see JsonRequests.sendJsonRequest). */
public final class ConditionalUpdates {
    private ConditionalUpdates() {
    }

    /** Writes the updates only when every condition (LabeledEntries) holds; the task gets a SaveResult. */
    public static ApiRequest update(DataStore ref, List conditions, Map updates) {
        return JsonRequests.sendJsonRequest(new DbReference(ref.path, ref.data), conditions, updates);
    }
}
