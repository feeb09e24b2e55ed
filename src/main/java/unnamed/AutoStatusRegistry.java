package unnamed;

import java.util.Collections;
import java.util.Map;

/** A shared constant of the AI automatic-mode report; its readers only make sure the class is loaded. */
public final class AutoStatusRegistry {
    public static final Map ENTRIES = Collections.emptyMap();

    private AutoStatusRegistry() {
    }
}
