package unnamed;

import java.lang.ref.WeakReference;

/**
 * A banner message to put up after a delay (BannerManager.postMessageAt): run on the banner's
 * handler, it queues the message at once, or schedules it under its key (replacing one already
 * scheduled); a null message takes the key off the banner. As a timed on-screen message
 * (PendingManager) it carries its target, whether its timeout is paused, and its duration.
 */
public final class DelayedMessage implements Runnable {
    public WeakReference ref;
    public boolean paused;
    public int delay;
    public final long delayMillis;
    public final ActionFunction action;
    public final String key;
    public final String message;

    public DelayedMessage(long delayMillis, ActionFunction action, String key, String message) {
        this.delayMillis = delayMillis;
        this.action = action;
        this.key = key;
        this.message = message;
    }

    private void show() {
        if (message == null) BannerManager.removeMessage(key);
        else BannerManager.enqueue(action, key, message, false);
    }

    @Override
    public final void run() {
        Runnable earlier = BannerManager.scheduledTasks.remove(key);
        if (earlier != null) BannerManager.handler.removeCallbacks(earlier);
        if (delayMillis <= 0) {
            show();
            return;
        }
        Runnable later = new Runnable() {
            @Override
            public void run() {
                BannerManager.scheduledTasks.remove(key);
                show();
            }
        };
        BannerManager.scheduledTasks.put(key, later);
        BannerManager.handler.postDelayed(later, delayMillis);
    }
}
