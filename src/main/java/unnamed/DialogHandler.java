package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

/**
 * Kind 0: the firm's place the shift starts at (mesai_yerleri: {kod, ad, …}, null when none is
 * near): it is kept as the shift's task place (gorevYeri, gorevYeriAdi) and the start checks run.
 */
public final class DialogHandler implements ActionFunction {
    public final MainActivity activity;
    public final Location location;
    public final byte kind;

    public DialogHandler(MainActivity activity, Location location, byte kind) {
        this.activity = activity;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        switch (kind) {
            case 0: {
                java.util.Map place = value instanceof java.util.Map ? (java.util.Map) value : null;
                if (activity.isFinishing() || activity.isDestroyed()) break;
                if (place != null && place.get("kod") != null) {
                    activity.getSharedPreferences("mesai", 0).edit().putString("gorevYeri", String.valueOf(place.get("kod")))
                            .putString("gorevYeriAdi", String.valueOf(place.get("ad"))).apply();
                }
                ShiftManagerKt.validateAndStart(activity);
                break;
            }
            default:
        }
        return UnitValue.INSTANCE;
    }
}
