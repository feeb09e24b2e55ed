/*
 * Looks up the NotificationManager once and posts through it; when the system returns no manager,
 * notify does nothing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

// Posts a built notification.
public final class NotifyHelper {
    public final NotificationManager manager;

    public NotifyHelper(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }

    public final void notify(int id, Notification notification) {
        // Posting again with an id already shown replaces that notice.
        if (manager != null) manager.notify(id, notification);
    }
}
