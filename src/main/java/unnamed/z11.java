package unnamed;

import android.app.Notification;
import android.content.Context;

/** NotifyHelper (NotificationManagerCompat) under its short name: a posts a notification. */
public final class z11 {
    public final NotifyHelper helper;

    public z11(Context context) {
        this.helper = new NotifyHelper(context);
    }

    public final void a(int id, Notification notification) {
        this.helper.notify(id, notification);
    }
}
