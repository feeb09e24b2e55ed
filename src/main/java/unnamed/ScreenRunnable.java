package unnamed;

/** Runs a step about one banner message or screen, named by its key; the tag picks the step. */
public class ScreenRunnable implements Runnable {
    public final String key;
    public final byte kind;

    public ScreenRunnable(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4:
                // The screen that the message points to is open now: the banner drops it.
                BannerManager.removeMessage(this.key);
                return;
        }
    }
}
