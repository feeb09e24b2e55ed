/*
 * Shows a profile map in an alert, with its name as the title and its other plain entries listed
 * as "key: value" lines.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

/** A person's record from a list shown in full: name as the title, then each of its plain values. */
public final class ProfileHelpers {
    private ProfileHelpers() {
    }

    public static void showDetails(Activity activity, Map profile, Task onClose) {
        // adSoyad wins over ad; with neither, the title falls back to "Profil".
        Object name = profile.get("adSoyad") != null ? profile.get("adSoyad") : profile.get("ad");
        StringBuilder text = new StringBuilder();
        for (Object entry : profile.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            Object value = field.getValue();
            // Null values, nested maps and lists, an empty key and the two name keys are left out;
            // the remaining entries keep the map's iteration order.
            if (value == null || value instanceof Map || value instanceof java.util.List || "".equals(field.getKey())
                    || "ad".equals(field.getKey()) || "adSoyad".equals(field.getKey())) {
                continue;
            }
            if (text.length() > 0) text.append('\n');
            text.append(field.getKey()).append(": ").append(value);
        }
        new AlertDialog.Builder(activity).setTitle(name != null ? String.valueOf(name) : "Profil").setMessage(text.toString())
                .setPositiveButton("Kapat", onClose == null ? null : (dialog, which) -> onClose.execute()).show();
    }
}
