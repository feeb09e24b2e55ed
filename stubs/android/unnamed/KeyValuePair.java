// Stand-in for Guava's ImmutableEntry as GMS shades it.
package unnamed;

import java.util.AbstractMap;

public final class KeyValuePair extends AbstractMap.SimpleImmutableEntry<Object, Object> {
    public KeyValuePair(Object key, Object value) {
        super(key, value);
    }
}
