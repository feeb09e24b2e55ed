package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;

/**
 * The app's notification channels, created when first needed (creating one again changes
 * nothing). The last argument only orders them in the app's list.
 */
public final class NotificationChannels {
    public static final ArrayList channels = new ArrayList();
    // Set once the courier's ban state has been asked for in this process.
    public static boolean bansChecked;

    public static void create(Context context, String id, String name, int index) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) return;
        manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
        synchronized (channels) {
            if (!channels.contains(id)) channels.add(Math.min(Math.max(index, 0), channels.size()), id);
        }
    }

    public static void ensure(Context context, String id, String name, int index) {
        create(context, id, name, index);
    }
}
