/*
 * Abstract holder of MODE_NONE, set to zero during static initialization.
 */
package unnamed;

import java.util.HashMap;

public abstract class ConstantsHolder {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
        new HashMap<>();
    }
}
