/*
 * Maps classes to type adapters in two maps. The constructor puts default adapters for String,
 * Boolean and Date into adapters2. registerAdapter puts a custom adapter into adapters, and each
 * step removes the type from the other map, so a type sits in only one map at a time.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements TypeAdapterFactory {
    public static final and HashVal11 = new and((byte) 0);
    public static final doWork doWork = new doWork((byte) 0);
    public static final doWork doWork1 = new doWork((byte) 1);
    public static final DateAdapter doWork2 = new DateAdapter();
    public final HashMap adapters;
    public final HashMap adapters2;
    public final and fallbackAdapter;
    public boolean serializeNulls;

    public TypeAdapterRegistry() {
        this.adapters = new HashMap();
        this.adapters2 = new HashMap();
        this.fallbackAdapter = TypeAdapterRegistry.HashVal11;
        this.serializeNulls = false;

        // Register default adapters
        this.adapters2.put(String.class, TypeAdapterRegistry.doWork);
        // Removing the type from the other map keeps each type in just one map.
        this.adapters.remove(String.class);

        this.adapters2.put(Boolean.class, TypeAdapterRegistry.doWork1);
        this.adapters.remove(Boolean.class);

        this.adapters2.put(Date.class, TypeAdapterRegistry.doWork2);
        this.adapters.remove(Date.class);
    }

    @Override
    public final TypeAdapterFactory registerAdapter(Class type, Consumer adapter) {
        // The new adapter replaces any default for the type, and returning this lets calls be
        // chained.
        this.adapters.put(type, adapter);
        this.adapters2.remove(type);
        return this;
    }
}
