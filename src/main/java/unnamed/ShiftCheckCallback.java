package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server's answer on a shift start away from the firm's centre (mesai_baslatma_kontrolu:
 * {tamam, konumHatasi, mesafe, sinir, yer, yerAdi}): within one of the firm's places the start
 * goes on there; otherwise the courier sees how far off it is and may report it to the manager.
 */
public final class ShiftCheckCallback implements SuccessCallback, FailureConsumer {
    public final MainActivity activity;
    public final Location location;
    public final Map details;

    public ShiftCheckCallback(MainActivity activity, Location location, Map details) {
        this.activity = activity;
        this.location = location;
        this.details = details;
    }

    @Override
    public final void onSuccess(Object result) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
        if (Boolean.TRUE.equals(answer.get("tamam"))) {
            Object place = answer.get("yer");
            if (place instanceof String && !((String) place).isEmpty()) {
                activity.getSharedPreferences("mesai", 0).edit().putString("gorevYeri", (String) place)
                        .putString("gorevYeriAdi", String.valueOf(answer.get("yerAdi"))).apply();
            }
            ShiftManagerKt.startLocationCheck(activity, location);
            return;
        }
        LinkedHashMap record = new LinkedHashMap(details);
        if (answer.get("mesafe") instanceof Number) record.put("mesafe", ((Number) answer.get("mesafe")).intValue());
        ShiftRecordWriter.write(activity, location, record);
    }

    @Override
    public final void onFailure(Exception exception) {
        if (activity.isFinishing()) return;
        ShiftManagerKt.showStatusMessage(AppState.INSTANCE, activity, "Mesai kontrolü yapılamadı, internet bağlantınızı kontrol edin");
    }
}
