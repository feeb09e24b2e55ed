package unnamed;

/** Process-wide flags: whether the terms state (kosul_durumum) needs no asking in this run. */
public final class DebugFlags {
    public static volatile boolean conditionsChecked;
    public static volatile boolean ENABLED;

    private DebugFlags() {
    }
}
