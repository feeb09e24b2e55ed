/*
 * A read-only map that is always empty, since its entry set is the JDK's empty set. Its five
 * static fields share one instance, and only this package can subclass it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty, read-only map (Kotlin EmptyMap). */
public class EmptyMaps extends AbstractMap implements Serializable {
    public static final EmptyMaps INSTANCE = new EmptyMaps();
    public static final EmptyMaps EMPTY = INSTANCE;
    public static final EmptyMaps EMPTY_MAP = INSTANCE;
    public static final EmptyMaps MAP = INSTANCE;
    public static final EmptyMaps VALUE = INSTANCE;

    EmptyMaps() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
