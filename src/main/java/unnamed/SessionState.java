package unnamed;

/** Listeners of the courier's session kept across screen re-creation, so none is added twice. */
public final class SessionState {
    /** The path of the pool-courier flag listened to, and its listener. */
    public static String havuzPath;
    public static EventListener havuzListener;
    /** The listener of the courier's application record. */
    public static EventListener basvuruListener;
    /** The last invitation shown ("kurum:zaman"), so it is shown once. */
    public static String lastKey;

    private SessionState() {
    }
}
