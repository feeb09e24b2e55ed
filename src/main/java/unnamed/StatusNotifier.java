package unnamed;

import android.content.Context;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.List;
import java.util.Map;

/**
 * The courier's work state ("bosta", "yukleme", "dagitim", "donus", in prefs "kurye" under
 * "durum") and the notification of the packages on hand; and notices sent to couriers.
 */
public final class StatusNotifier {
    public static String getStatus(Context context) {
        String status = context.getSharedPreferences("kurye", 0).getString("durum", "bosta");
        return status == null ? "bosta" : status;
    }

    public static void setStatus(Context context, String status) {
        context.getSharedPreferences("kurye", 0).edit().putString("durum", status).apply();
    }

    public static void setMode(Context context, String status) { setStatus(context, status); }
    public static void update(Context context, String status) { setStatus(context, status); }

    // One notification (channel "kurye_bildirim_siparis") names the packages on hand and opens
    // Paketlerim, while "Yeni sipariş bildirimleri" is on; with none left it goes. Threads hand on
    // the list each loaded, in any order, so the packages are read again under this lock.
    public static synchronized void updateCount(Context context, List packages) {
        packages = QueueNotifications.fetch(context);
        if (packages.isEmpty() || !context.getSharedPreferences("ayarlar", 0).getBoolean("bildirimSiparis", true)) {
            NotifyHelper notifier = new NotifyHelper(context);
            if (notifier.manager != null) notifier.manager.cancel(PACKAGES);
            return;
        }
        NotificationHelper.post(context, "kurye_bildirim_siparis", "Kurye Bildirimleri - Sipariş", PaketlerimActivity.class,
                "Paketlerim", "Üzerinizde " + packages.size() + " paket var", PACKAGES);
    }

    private static final int PACKAGES = 1002;

    public static void update(Context context, List packages) { updateCount(context, packages); }

    /**
     * Puts a notice on a courier's record in a firm's list (e.g. "yanKuryeler"), where the
     * courier's app listens for "mesaj"; the owner type "firma" means the firms' root.
     */
    public static void send(DataStore store, String firm, Map notice, String courier, String ownerType, String list) {
        store.child("firma".equals(ownerType) ? "firmalar" : "araciKurumlar").child(firm).child(list).child(courier).child("mesaj").setValue(notice);
    }
}
