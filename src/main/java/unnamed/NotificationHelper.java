package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Set;

/**
 * Notifications: the manager's (message types in allowedTypes, opening the manager's home) and
 * the courier's own shift notices; each shown one is kept in history. Also registers the
 * messaging token with the signed-in user.
 */
public final class NotificationHelper {
    public static final Set allowedTypes = SetUtils.setOf(new String[]{"acil", "acilBitti", "guvenlik", "siparis", "rezerve"});
    public static final ArrayList history = new ArrayList();
    private static final Random random = new Random();

    private static void post(Context context, String channel, String channelName, Class screen, String title, String text) {
        post(context, channel, channelName, screen, title, text, random.nextInt(100000));
    }

    // Posted under the given id, so the same notice is updated in place.
    static void post(Context context, String channel, String channelName, Class screen, String title, String text, int id) {
        NotificationChannels.create(context, channel, channelName, 5);
        PendingIntent open = PendingIntent.getActivity(context, channel.hashCode(),
                new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, channel)
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(open).setAutoCancel(true).build();
        synchronized (history) {
            history.add(title + ": " + text);
            if (history.size() > 50) history.remove(0);
        }
        try {
            new NotifyHelper(context).notify(id, notification);
        } catch (SecurityException ignored) {
            // Without the notification permission nothing is posted.
        }
    }

    // A manager notification of the given message type.
    public static void show(Context context, String type, String title, String text) {
        post(context, "yonetici_bildirim", "İşletme Bildirimleri", PatronActivity.class, title, text);
    }

    // A courier notification on the channel of the given kind (e.g. "mesai"); the shift notices
    // only while "Mesai bildirimleri" is on.
    public static void showNotification(Activity activity, String title, String text, String kind) {
        if ("mesai".equals(kind) && !activity.getSharedPreferences("ayarlar", 0).getBoolean("bildirimMesai", true)) return;
        post(activity, "kurye_bildirim_" + kind, "Kurye Bildirimleri", MainActivity.class, title, text);
    }

    // Keeps the token on the phone and under the signed-in user in the data tree.
    public static void registerToken(Context context, String token) {
        TokenStore.save(context, token);
        String uid = SessionStore.current.uid;
        if (uid != null) {
            new DataStore(new ArrayList(), null).child("kullanicilar").child(uid).child("bildirimToken").setValue(token);
        }
    }
}
