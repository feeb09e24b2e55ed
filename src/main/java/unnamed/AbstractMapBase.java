/*
 * Lazily builds and caches two views over the backing map of a BackedMapBase subclass, and bases
 * equality, hashing and text form on the map view. Each view accessor casts this to BackedMapBase,
 * so any other subclass gets a ClassCastException on first access.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMapBase {

    public transient KeySetView entriesCache;
    public transient MapView valuesCache;

    public AbstractMapBase() {}

    // Views

    public final Map onRemoved() {
        // The view is built once and then reused; the field is transient, so after deserialization
        // it is null and is rebuilt here.
        MapView vHashtable = valuesCache;
        if (vHashtable == null) {
            BackedMapBase base = (BackedMapBase) this;
            return valuesCache = new MapView(base, base.backingMap);
        }
        return vHashtable;
    }

    public final Set createVector() {
        KeySetView eSet = entriesCache;
        if (eSet == null) {
            BackedMapBase base = (BackedMapBase) this;
            return entriesCache = new KeySetView(base, base.backingMap);
        }
        return eSet;
    }

    // Comparison and hashing

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AbstractMapBase)) {
            return false;
        }
        // Two instances are equal exactly when their map views are equal.
        return onRemoved().equals(((AbstractMapBase) object).onRemoved());
    }

    @Override
    public final int hashCode() {
        // The hash and text form come from the backing map, so they agree with equals.
        return ((MapView) onRemoved()).backingMap.hashCode();
    }

    @Override
    public final String toString() {
        return ((MapView) onRemoved()).backingMap.toString();
    }

    public AbstractMapBase(int variant) {}
}
