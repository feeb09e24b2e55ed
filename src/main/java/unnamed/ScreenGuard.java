package unnamed;

import java.util.Collections;
import java.util.Set;

// Whether a screen outside the excluded (sign-in) ones is in front.
public final class ScreenGuard {
    public static volatile boolean active;
    public static Set excluded = Collections.emptySet();
}
