package unnamed;

import android.content.Context;

/** ContextCompat.checkSelfPermission under its short name (0 = granted). */
public final class zq2 {
    private zq2() {
    }

    public static int a(Context context, String permission) {
        return PermissionCompat.checkSelfPermission(context, permission);
    }
}
