package unnamed;

import android.content.Context;

/** The queue's nearness check again, a minute after the last one. */
public final class DelayedRecheck implements Runnable {
    public final Context context;

    public DelayedRecheck(Context context) {
        this.context = context;
    }

    // 1: the banner's speed was changed in the settings; it takes the new speed now.
    public byte kind;

    public DelayedRecheck(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            BannerManager.loadPreferences(context);
            BannerManager.scheduleDefault();
            return;
        }
        QueueHelper.checkNearbyAndNotify(context);
    }
}
