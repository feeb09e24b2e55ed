package unnamed;

public final class ThreadUtils extends BackgroundRunner {
    /** Drops what was posted on the shared handler under the token. */
    public static void cancel(String token) {
        handler.removeCallbacksAndMessages(token);
    }
}
