package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Brings up the emergency alert screen directly, for when the alarm service cannot be started;
 * currentActivity is that screen while it is open.
 */
public final class AlarmLauncher {
    public static volatile Activity currentActivity;

    public static void showAlarm(Context context, String title, String text, String eventId) {
        context.startActivity(new Intent().setClassName(context, "com.ixnolia.yonetici.AcilUyariActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("baslik", title).putExtra("metin", text).putExtra("olay", eventId));
    }
}
