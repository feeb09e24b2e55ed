// Stand-in for androidx.lifecycle's SavedStateHandlesVM: the saved-state handles by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedHandles {
    public final Map<String, Object> handles = new LinkedHashMap<>();
}
