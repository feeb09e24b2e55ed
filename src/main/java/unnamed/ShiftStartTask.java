package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

/**
 * The new shift's local session (mesai_oturumlari), written off the main thread; its id is kept
 * as "oturumId", and sessions an earlier run left open are closed at that run's last active time.
 */
public final class ShiftStartTask implements Runnable {
    public final MainActivity activity;
    public final long start;
    public final String firmCode;
    public final String firmName;
    public final SharedPreferences prefs;
    public final long lastActive;

    public ShiftStartTask(MainActivity activity, long start, String firmCode, String firmName, SharedPreferences prefs, long lastActive) {
        this.activity = activity;
        this.start = start;
        this.firmCode = firmCode;
        this.firmName = firmName;
        this.prefs = prefs;
        this.lastActive = lastActive;
    }

    @Override
    public final void run() {
        AppDatabase database = AppDatabase.Companion.getInstance(activity.getApplicationContext());
        long id = database.shiftDao().insert(new ShiftRecord(0, start, null, firmCode.isEmpty() ? null : firmCode,
                firmName.isEmpty() ? null : firmName, prefs.getBoolean("mesaiDisi", false)));
        prefs.edit().putLong("oturumId", id).apply();
        ShiftManagerKt.closeStaleShifts(activity, id, lastActive > 0L ? lastActive : start);
    }
}
