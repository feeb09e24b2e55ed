package unnamed;

import android.content.Context;

/** The queue's nearness check again, a minute after the last one. */
public final class DelayedRecheck implements Runnable {
    public final Context context;

    public DelayedRecheck(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        QueueHelper.checkNearbyAndNotify(context);
    }
}
