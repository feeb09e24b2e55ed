package unnamed;

import android.content.Context;

/** The key of this shared company device, kept in the preferences "sirket_cihazi" once paired. */
public final class DeviceKeyStore {
    private DeviceKeyStore() {
    }

    public static String getKey(Context context) {
        return context.getSharedPreferences("sirket_cihazi", Context.MODE_PRIVATE).getString("anahtar", null);
    }
}
