package unnamed;

import android.content.Context;

/** The courier's events in a firm's activity log, under another order of the arguments (see ActivityLog). */
public final class CourierEvents {
    private CourierEvents() {
    }

    public static void send(Context context, String firmaKodu, String tur, String courierName, String adisyonNo, String detail) {
        ActivityLog.log(context, firmaKodu, tur, courierName, detail, adisyonNo);
    }
}
