package unnamed;

/**
 * An announcement on its way to the banner (BannerManager.announce), run on the banner's handler:
 * shown at once as the notification line, or else kept in the rotation under its own key.
 */
public final class MessagePost implements Runnable {
    public final ActionFunction action;
    public final String message;
    public final String key;
    public final boolean show;

    public MessagePost(ActionFunction action, String message, String key, boolean show) {
        this.action = action;
        this.message = message;
        this.key = key;
        this.show = show;
    }

    @Override
    public final void run() {
        if (show) {
            BannerManager.enqueue(action, "bildirim", message, true);
        } else if (key != null) {
            BannerManager.enqueue(action, key, message, false);
        }
    }
}
