package unnamed;

import android.content.Context;

/** DeviceKeyStore under the name some callers use. */
public final class DeviceKeys {
    private DeviceKeys() {
    }

    public static String read(Context context) {
        return DeviceKeyStore.getKey(context);
    }
}
