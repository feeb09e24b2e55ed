package unnamed;

import java.util.Collections;
import java.util.Set;

/** A shared constant of the manager's home; its readers only make sure the class is loaded. */
public final class ActivityConstants {
    public static final Set VALUES = Collections.emptySet();

    private ActivityConstants() {
    }
}
