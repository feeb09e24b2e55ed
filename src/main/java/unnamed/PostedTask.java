package unnamed;

/** The banner step under another name (see ScreenRunnable). */
public class PostedTask extends ScreenRunnable {
    public PostedTask(String key, byte kind) {
        super(key, kind);
    }
}
