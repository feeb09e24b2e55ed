/*
 * Starts and ends a courier's break, keeping the "mesai" preferences, the firm's data tree and the
 * shared AppState in step. toggle ends the break when either the preference flag or
 * AppState.onBreak says one is running; otherwise it starts one. startBreak needs an active shift
 * and does nothing if a break is already on. It pushes a break record when both the courier path
 * and the shift key are known, then sets the local flags and posts a BREAK_MILLIS timer on
 * AppState.breakHandler that runs ShiftRunnable with tag 4. endBreak undoes all of this and
 * cancels that timer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolia.kurye.MainActivity;

import java.util.Map;

/**
 * The courier's 30-minute break during a shift: kept in the "mesai" prefs (molada,
 * molaBaslangic, molaId, molaFirebaseKey) and in the shift's record at the firm
 * (mesaiGecmisi/<shift>/molalar/<break> {baslangic, bitis, zorla}, and "molada" on the courier).
 */
public final class ShiftBreak {
    /**
     * 30 × 60 × 1000 = 1800000 ms, the delay before the end-of-break timer fires.
     */
    public static final long BREAK_MILLIS = 1800000L;

    private ShiftBreak() {
    }

    /** The root of the courier's firm in the data tree: a courier-management firm or a firm. */
    public static String firmaKeyFor(Context context) {
        String type = context.getSharedPreferences("kurye", 0).getString("anaFirmaTuru", "firma");
        // Any type other than araciKurum, including a missing one, maps to firmalar.
        return "araciKurum".equals(type) ? "araciKurumlar" : "firmalar";
    }

    public static void toggle(MainActivity activity) {
        // Either source is enough, so a break that is known only in memory still gets ended here.
        if (activity.getSharedPreferences("mesai", 0).getBoolean("molada", false) || AppState.onBreak) {
            endBreak(activity, true);
        } else {
            startBreak(activity, false);
        }
    }

    public static void startBreak(MainActivity activity, boolean forced) {
        SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
        if (!prefs.getBoolean("aktif", false)) {
            ToastUtil.show(activity, "Mola için önce mesaiye başlayın", 0);
            return;
        }
        // When already on break, nothing is written again, so no second record or timer is
        // created.
        if (prefs.getBoolean("molada", false)) return;
        long now = System.currentTimeMillis();
        String breakKey = null;
        DataStore courier = courierRef(activity);
        String sessionKey = prefs.getString("oturumFirebaseKey", null);
        if (courier != null && sessionKey != null) {
            DbReference ref = courier.child("mesaiGecmisi").child(sessionKey).child("molalar").push();
            // The last segment of the pushed path is the new break's key, which endBreak later
            // uses to set bitis on this record.
            breakKey = (String) CollectionUtil.last(ref.path);
            Map record = MapFactory.mapOf(new KeyValue[]{new KeyValue("baslangic", now), new KeyValue("zorla", forced)});
            ref.setValue(record);
        }
        if (courier != null) courier.child("molada").setValue(Boolean.TRUE);
        // molaId is given the same start time as molaBaslangic.
        SharedPreferences.Editor editor = prefs.edit().putBoolean("molada", true).putLong("molaBaslangic", now).putLong("molaId", now);
        // Without a shift key no record was pushed, so molaFirebaseKey stays unset and endBreak
        // will skip closing a record.
        if (breakKey != null) editor.putString("molaFirebaseKey", breakKey);
        editor.apply();
        AppState.onBreak = true;
        activity.getBtnMenuMola().setText("Moladan Dön");
        QueueHelper.notifyBreakState(AppState.INSTANCE);
        // All pending callbacks on breakHandler are dropped before the new timer is posted, so
        // only one end-of-break timer is waiting.
        AppState.breakHandler.removeCallbacksAndMessages(null);
        AppState.breakHandler.postDelayed(new ShiftRunnable(activity, (byte) 4), BREAK_MILLIS);
        ToastUtil.show(activity, forced ? "Yöneticiniz sizi molaya çıkardı (30 dk)" : "Molaya çıktınız (30 dk)", 1);
    }

    /** Ends the break here and at the firm; the message is left out when the shift itself ends. */
    public static void endBreak(MainActivity activity, boolean tell) {
        SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
        long now = System.currentTimeMillis();
        DataStore courier = courierRef(activity);
        String sessionKey = prefs.getString("oturumFirebaseKey", null);
        String breakKey = prefs.getString("molaFirebaseKey", null);
        // All three values are needed to reach the break record; if any is missing, only the
        // molada flag is cleared at the firm.
        if (courier != null && sessionKey != null && breakKey != null) {
            courier.child("mesaiGecmisi").child(sessionKey).child("molalar").child(breakKey).child("bitis").setValue(now);
        }
        if (courier != null) courier.child("molada").setValue(Boolean.FALSE);
        prefs.edit().remove("molada").remove("molaBaslangic").remove("molaId").remove("molaFirebaseKey").apply();
        AppState.onBreak = false;
        // Cancels the pending end-of-break timer so that it does not fire after the break has
        // already ended.
        AppState.breakHandler.removeCallbacksAndMessages(null);
        // With tell false, the button label, the break-state notice, the status post and the toast
        // are skipped, but all the state above is already cleared.
        if (!tell) return;
        activity.getBtnMenuMola().setText("Molaya çık");
        QueueHelper.notifyBreakState(AppState.INSTANCE);
        MessageSink sink = AppState.statusSink;
        if (sink != null) sink.post(null);
        ToastUtil.show(activity, "Moladan döndünüz", 0);
    }

    // The courier's record in the firm, or null without a firm or phone.
    private static DataStore courierRef(Context context) {
        String firm = context.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        String phone = context.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        // A phone made only of non-digits, such as "+-", becomes empty and also gives null.
        if (firm == null || digits.isEmpty()) return null;
        return new DataStore(EmptyItems.INSTANCE, null).child(firmaKeyFor(context)).child(firm).child("kuryeler").child(digits);
    }
}
