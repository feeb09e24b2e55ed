// Stand-in for CameraX's Config.Option: an option's value class and id.
package unnamed;

public final class ConfigKey {
    public final Class<?> valueClass;
    public final String id;

    public ConfigKey(Class<?> valueClass, String id) {
        this.valueClass = valueClass;
        this.id = id;
    }
}
