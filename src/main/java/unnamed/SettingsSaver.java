/*
 * Turns one Snapshot of the firm's settings into shared preferences, with the tag choosing which
 * part is written, and always returns UnitValue. Cases 0 and 4 clear their whole preferences file
 * before writing, so entries removed on the server also disappear from the phone. Cases 1 and 2
 * each replace or remove one JSON key. Case 3 writes one flag. Every write goes through apply(),
 * and an unknown tag writes nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

/**
 * The courier's firm settings read by CourierSync, kept on the phone; the tag picks the part:
 * 0 the earnings scheme (prefs "hakedis"), 1 the payment methods and 2 the delivery platforms
 * (prefs "firma_ayarlari", as JSON), 3 whether shifts may be opened without a program
 * (kurye.serbestMesaiAcabilir), 4 the courier's weekly program (prefs "mesai_programi":
 * <Gün>_baslangic/_bitis, gecici_bas/_bit), after which the shift alarm is set again.
 */
public final class SettingsSaver implements ActionFunction {
    public final Context context;
    public final byte kind;

    public SettingsSaver(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        // The value must be a Snapshot; any other type throws ClassCastException here.
        Snapshot node = (Snapshot) value;
        switch (kind) {
            case 0: {
                SharedPreferences.Editor editor = context.getSharedPreferences("hakedis", 0).edit().clear();
                for (Assignment child : node.children()) {
                    Object item = child.value;
                    // Only number, string and boolean children are kept, and other kinds, such as
                    // nested maps, are skipped. Numbers are stored as floats, which keep about
                    // seven significant digits, so 1234567.89 comes back as 1234567.9.
                    if (item instanceof Number) editor.putFloat(child.getKey(), ((Number) item).floatValue());
                    else if (item instanceof String) editor.putString(child.getKey(), (String) item);
                    else if (item instanceof Boolean) editor.putBoolean(child.getKey(), (Boolean) item);
                }
                editor.apply();
                break;
            }
            case 1:
            case 2: {
                String key = kind == 1 ? "odemeSekilleri" : "teslimPlatformlari";
                SharedPreferences.Editor editor = context.getSharedPreferences("firma_ayarlari", 0).edit();
                // A missing node removes the key, so no stale list stays stored from an earlier
                // read.
                Object json = node.exists() ? JSONObject.wrap(node.value) : null;
                if (json == null) editor.remove(key);
                else editor.putString(key, json.toString());
                editor.apply();
                break;
            }
            case 3: {
                Boolean free = (Boolean) node.getValue(Boolean.class);
                // An absent value counts as allowed: with free == null the result is true, so only
                // an explicit false stops shifts from opening without a program.
                context.getSharedPreferences("kurye", 0).edit().putBoolean("serbestMesaiAcabilir", free == null || free).apply();
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = context.getSharedPreferences("mesai_programi", 0).edit().clear();
                for (Assignment day : node.children()) {
                    String name = day.getKey();
                    if (name == null) continue;
                    if (name.equals("gecici")) {
                        // A temporary program marked finished is skipped, so gecici_bas and
                        // gecici_bit stay unset after the clear.
                        if (Boolean.TRUE.equals(day.child("bitti").getValue(Boolean.class))) continue;
                        String start = (String) day.child("bas").getValue(String.class);
                        String end = (String) day.child("bit").getValue(String.class);
                        if (start != null && end != null) editor.putString("gecici_bas", start).putString("gecici_bit", end);
                        continue;
                    }
                    // A day off may be stored either as the plain value "izin" or as a child izin:
                    // true. Both forms store "izin" in place of the two times.
                    if ("izin".equals(day.value) || Boolean.TRUE.equals(day.child("izin").getValue(Boolean.class))) {
                        editor.putString(name + "_baslangic", "izin").putString(name + "_bitis", "izin");
                        continue;
                    }
                    String start = (String) day.child("baslangic").getValue(String.class);
                    String end = (String) day.child("bitis").getValue(String.class);
                    // A day with only one of its two times is left out completely.
                    if (start != null && end != null) editor.putString(name + "_baslangic", start).putString(name + "_bitis", end);
                }
                editor.apply();
                // The shift alarm is rescheduled only here, after the new program has been
                // applied.
                AlarmPrefs.schedule(context, null);
                break;
            }
            default:
        }
        return UnitValue.INSTANCE;
    }
}
