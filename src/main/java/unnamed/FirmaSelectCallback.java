package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.MainActivity;

/**
 * Two reads for the courier's home screen. With (prefs, screen): the courier's pool record in an
 * intermediary firm (firmalar/<F>/kuryeler/<tel>/havuzKuryesi) is kept in the "havuzKuryesi"
 * prefs, or cleared when it is gone. With (screen, prefs): the courier's firm code was not a firm,
 * so it is looked up among the courier-management firms (araciKurumlar) and kept as one.
 */
public final class FirmaSelectCallback implements EventListener {
    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final boolean poolRecord;

    public FirmaSelectCallback(SharedPreferences prefs, MainActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
        this.poolRecord = true;
    }

    public FirmaSelectCallback(MainActivity activity, SharedPreferences prefs) {
        this.prefs = prefs;
        this.activity = activity;
        this.poolRecord = false;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        if (poolRecord) {
            SharedPreferences.Editor editor = prefs.edit().clear();
            if (snapshot.exists()) {
                Boolean active = (Boolean) snapshot.child("aktif").getValue(Boolean.class);
                editor.putBoolean("aktif", active == null || active);
                for (Assignment child : snapshot.children()) {
                    Object value = child.value;
                    if (value instanceof String) editor.putString(child.getKey(), (String) value);
                    else if (value instanceof Boolean && !"aktif".equals(child.getKey())) editor.putBoolean(child.getKey(), (Boolean) value);
                    else if (value instanceof Number) editor.putLong(child.getKey(), ((Number) value).longValue());
                }
            }
            editor.apply();
            return;
        }
        if (!snapshot.exists()) return;
        SharedPreferences.Editor editor = prefs.edit().putString("anaFirmaTuru", "araciKurum");
        String name = (String) snapshot.child("firmaAdi").getValue(String.class);
        if (name != null) editor.putString("firmaAdi", name);
        editor.putString("havuzKodu", prefs.getString("firmaKodu", null));
        editor.apply();
        if (!activity.isFinishing()) activity.recreate();
    }

    @Override
    public final void handle(ApiError error) {
    }
}
