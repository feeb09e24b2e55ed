package unnamed;

import java.util.Map;
import java.util.Set;

/** The device features' defaults under another name (see FeatureRegistry). */
public final class FeatureDefaults {
    public static final Map defaults = FeatureRegistry.presets;
    public static final Set disabledByDefault = FeatureRegistry.disabledKeys;

    private FeatureDefaults() {
    }
}
