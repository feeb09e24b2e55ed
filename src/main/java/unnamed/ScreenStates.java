package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

// The live screens and the lifecycle state each is in ("created", "resumed", "paused", "stopped").
public final class ScreenStates {
    public static final Map states = new WeakHashMap();
}
