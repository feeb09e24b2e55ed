package unnamed;

import android.content.Context;

/** Whether this phone's user is on shift now (the shift state kept in "mesai"). */
public final class ModeChecker {
    private ModeChecker() {
    }

    public static boolean isOnShift(Context context) {
        return context.getSharedPreferences("mesai", 0).getBoolean("aktif", false);
    }
}
