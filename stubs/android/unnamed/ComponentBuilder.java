// Stand-in for firebase-components' Component.Builder: the interfaces, dependencies and factory of a component.
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Fields are set directly, so unlike firebase-components nothing stops a dependency on the
 * component's own interface; build still requires a factory.
 */
public final class ComponentBuilder {
    public String name;
    public final Set<InterfaceKey> interfaces = new HashSet<>();
    public final Set<Object> dependencies = new HashSet<>();
    public int instantiation;
    public int type;
    public ResultMapper factory;
    public final Set<Class<?>> publishedEvents = new HashSet<>();

    public ComponentBuilder(InterfaceKey key) {
        interfaces.add(key);
    }

    public ComponentBuilder(Class<?> type) {
        this(InterfaceKey.of(type));
    }

    public Component build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new Component(name, new HashSet<>(interfaces), new HashSet<>(dependencies), instantiation, type, factory, publishedEvents);
    }
}
