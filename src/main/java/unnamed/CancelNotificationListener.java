/*
 * Listens for entry events and acts only in d: when an entry's zaman is newer than the last
 * handled time, it records that time and, for a cancelled status, posts a local notification. The
 * last handled time lives in the shared oe1 state and is also saved under iptalSonZaman; the other
 * three callbacks ignore their events.
 */
package unnamed;

import android.app.Notification;
import android.content.SharedPreferences;

import com.ixnolia.yonetici.PatronActivity;

public final class CancelNotificationListener implements zl {
    public final SharedPreferences prefs;
    public final PatronActivity activity;
    public final oe1 state;

    public CancelNotificationListener(oe1 state, SharedPreferences sharedPreferences, PatronActivity patronActivity) {
        this.state = state;
        this.prefs = sharedPreferences;
        this.activity = patronActivity;
    }

    @Override
    public final void a(ct databaseError) {
    }

    @Override
    public final void b(at dataSnapshot) {
    }

    @Override
    public final void c(at dataSnapshot) {
    }

    // Notifies about a cancelled order when the entry is newer than the last one seen.
    @Override
    public final void d(at dataSnapshot) {
        // A missing zaman reads as 0, so such an entry is never newer than a stored time of 0 or
        // more.
        Long l = (Long) dataSnapshot.a("zaman").e(long.class);
        long time = l != null ? l.longValue() : 0L;
        oe1 state = this.state;
        // The mark advances before the status is checked, so newer entries of any status move it.
        // Equal or older times are skipped, which stops repeat notifications for the same entry.
        if (time > state.c) {
            state.c = time;
            this.prefs.edit().putLong("iptalSonZaman", time).apply();
            String status = (String) dataSnapshot.a("").e(String.class);
            if (status == null) {
                status = "";
            }
            if (status.equals("iptalEdildi")) {
                String courierName = (String) dataSnapshot.a("kuryeAd").e(String.class);
                if (courierName == null) {
                    // A missing courier name shows as "?" and a missing receipt number as empty
                    // text.
                    courierName = "?";
                }
                String receiptNo = (String) dataSnapshot.a("adisyonNo").e(String.class);
                if (receiptNo == null) {
                    receiptNo = "";
                }
                PatronActivity patronActivity = this.activity;
                // The channel is ensured before the builder uses its id.
                NotificationChannels.ensure(patronActivity, "iptal_bildirim", "İptal Bildirimi", 0);
                t11 builder = new t11(patronActivity, "iptal_bildirim");
                builder.u.icon = android.R.drawable.ic_dialog_alert;
                builder.e = t11.b("Sipariş İptal Edildi");
                // With no courier name and receipt 12, the text reads "? - Adisyon 12 iptal
                // edildi".
                builder.f = t11.b(new StringBuilder(courierName).append(" - Adisyon ").append(receiptNo).append(" iptal edildi").toString());
                builder.k = 1;
                builder.c(16, true);
                Notification notification = builder.a();
                try {
                    z11 manager = new z11(patronActivity);
                    // The notification id comes from ac3.d applied to the range 4000 to 4999, step
                    // 1.
                    cg0 range = new cg0(4000, 4999, 1);
                    manager.a(ac3.d(range), notification);
                } catch (SecurityException unused) {
                }
            }
        }
    }
}
