// Stand-in for two library classes the copied code names RequestBuilder: firebase-components' runtime container (components by type) and the AutoValue builder SyncState reads.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder implements eu {
    private final Map<Object, Object> components = new HashMap<>();
    public Object id;
    public Object state;
    public Object isAvailable;
    public Object isPaused;
    public Object isDeleted;

    public void register(Object key, Object component) {
        components.put(key, component);
    }

    @Override
    public Object get(Class type) {
        return components.get(type);
    }

    @Override
    public Object getQualified(DependencyKey key) {
        return components.get(key);
    }
}
