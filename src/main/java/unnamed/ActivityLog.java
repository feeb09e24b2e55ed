/*
 * Appends a courier event under firmalar/<firma>/olayLog, stamped with the device's current time
 * in milliseconds.
 */
package unnamed;

import android.content.Context;

/** A courier event in the firm's activity log (firmalar/<f>/olayLog), which the manager's screens list. */
public final class ActivityLog {
    private ActivityLog() {
    }

    public static void log(Context context, String firmaKodu, String tur, String courierName, String detail, String adisyonNo) {
        // With no firm code there is no path to write to, so the event is dropped.
        if (firmaKodu == null || firmaKodu.length() == 0) {
            return;
        }
        // push() makes a new child on each call, so repeated events never overwrite each other.
        new DataStore(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu).child("olayLog").push().setValue(
                MapFactory.mapOf(new KeyValue[]{new KeyValue("zaman", System.currentTimeMillis()), new KeyValue("tur", tur),
                        new KeyValue("kuryeAd", courierName), new KeyValue("adisyonNo", adisyonNo), new KeyValue("detay", detail)}));
    }
}
