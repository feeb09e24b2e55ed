package unnamed;

/** The banner step under another name (see ScreenRunnable). */
public class ScreenEventTask extends ScreenRunnable {
    public ScreenEventTask(String key, byte kind) {
        super(key, kind);
    }
}
