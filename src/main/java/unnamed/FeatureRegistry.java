package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The device features (a device's "ozellikler"): for each screen a device is used as (kurye,
 * patron, kasa, mutfak, garson, depo) the features it turns on or off, and the features that are
 * off unless turned on. A device stores only the features that differ from these defaults.
 */
public final class FeatureRegistry {
    public static final Map presets;
    public static final Set disabledKeys = Collections.unmodifiableSet(new HashSet());

    static {
        HashMap map = new HashMap();
        for (String screen : new String[]{"kurye", "patron", "kasa", "mutfak", "garson", "depo"}) {
            map.put(screen, Collections.emptyMap());
        }
        presets = Collections.unmodifiableMap(map);
    }

    private FeatureRegistry() {
    }
}
