package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.util.Map;

/**
 * A shift start refused for the courier's place: the attempt is kept on the phone (prefs
 * "mesai": sonKonumHatasi, sonKonumMesafe), the courier is told how far off the centre the phone
 * is, and may report it to the manager (konum_hatasi_bildir).
 */
public final class ShiftRecordWriter {
    private ShiftRecordWriter() {
    }

    public static void write(MainActivity activity, Location location, Map details) {
        Object distance = details.get("mesafe");
        Object firm = details.get("firma");
        Object firmName = details.get("firmaAdi");
        activity.getSharedPreferences("mesai", 0).edit().putLong("sonKonumHatasi", System.currentTimeMillis())
                .putInt("sonKonumMesafe", distance instanceof Number ? ((Number) distance).intValue() : -1).apply();
        ShiftManagerKt.dismissProgressDialog();
        String where = firmName != null ? firmName + " merkezine" : "Firma merkezine";
        String text = distance instanceof Number
                ? where + " " + distance + " m uzaktasınız. Mesai yalnız işyerinde başlatılabilir."
                : "Konumunuz işyerinde görünmüyor. Mesai yalnız işyerinde başlatılabilir.";
        ShiftManagerKt.showStatusMessage(AppState.INSTANCE, activity, text);
        if (firm == null || activity.isFinishing()) return;
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Konum uygun değil";
        params.message = text + "\n\nKonumunuz yanlış görünüyorsa yöneticinize bildirebilirsiniz.";
        builder.setPositiveButton("Yöneticiye bildir", new MultiActionClickListener(activity, firm,
                distance instanceof Number ? ((Number) distance).intValue() : null, (int) location.getAccuracy(), (byte) 10));
        builder.setNegativeButton("Kapat", null);
        builder.show();
    }
}
