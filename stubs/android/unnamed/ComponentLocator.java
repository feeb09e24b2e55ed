// Stand-in for ML Kit's MlKitContext: the components registered by type.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentLocator {
    private static final ComponentLocator INSTANCE = new ComponentLocator();

    private final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();

    /**
     * Always gives the instance, where MlKitContext throws until initialized.
     */
    public static ComponentLocator getInstance() {
        return INSTANCE;
    }

    public void register(Class<?> type, Object component) {
        components.put(type, component);
    }

    public Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            throw new IllegalStateException("No component registered for " + type.getName());
        }
        return component;
    }
}
