/*
 * Reads and writes booleans in the private "kasa" preferences file. A key that was never set reads
 * as false, and apply saves in the background.
 */
package unnamed;

import android.content.Context;

/** The till's switches on this device (preferences "kasa"). */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static boolean isEnabled(Context context, String key) {
        return context.getSharedPreferences("kasa", 0).getBoolean(key, false);
    }

    public static void setEnabled(Context context, String key, boolean enabled) {
        context.getSharedPreferences("kasa", 0).edit().putBoolean(key, enabled).apply();
    }
}
