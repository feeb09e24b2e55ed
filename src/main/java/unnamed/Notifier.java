/*
 * Posts a courier notification on the kurye_bildirim channel, creating the channel first. Tapping
 * it opens MainActivity and dismisses the notice. Each call picks a random id below 100000, so
 * notices normally stack rather than replace each other.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.kurye.MainActivity;

import java.util.Random;

// The courier's notifications, opening the home screen, and the messaging token kept on the phone.
public final class Notifier {
    private static final Random random = new Random();

    public static void show(Context context, String title, String text) {
        NotificationChannels.create(context, "kurye_bildirim", "Kurye Bildirimleri", 3);
        // Fixed request code 3 with FLAG_UPDATE_CURRENT means all these notices share one
        // PendingIntent, refreshed on each call.
        PendingIntent open = PendingIntent.getActivity(context, 3,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, "kurye_bildirim")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(open).setAutoCancel(true).build();
        try {
            new NotifyHelper(context).notify(random.nextInt(100000), notification);
        } catch (SecurityException ignored) {
            // Without the notification permission only the in-app banner shows it.
        }
    }

    /**
     * Only stores the token on the device through TokenStore.
     */
    public static void saveToken(Context context, String token) {
        TokenStore.save(context, token);
    }
}
