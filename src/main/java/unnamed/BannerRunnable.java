package unnamed;

/**
 * Banner changes run on its handler, by kind: 1 takes the message of the key down, 2 puts the
 * weather summary up (key "hava").
 */
public final class BannerRunnable implements Runnable {
    public final String text;
    public final byte kind;

    public BannerRunnable(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BannerManager.removeMessage(text);
                return;
            case 2:
                WeatherState.summary = text;
                BannerManager.enqueue(null, "hava", text, false);
                return;
            default:
        }
    }
}
