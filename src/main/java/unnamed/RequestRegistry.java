package unnamed;

/** Whether the screen in the foreground takes requests (ActivityHooks kind 1 sets it on each resume). */
public final class RequestRegistry {
    public static volatile boolean active;

    private RequestRegistry() {
    }
}
