package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

/** The ended shift's local session gets its end, off the main thread; others left open are closed too. */
public final class ShiftCloseTask implements Runnable {
    public final MainActivity activity;
    public final long sessionId;
    public final long end;
    public final boolean onBreak;
    public final long breakId;

    public ShiftCloseTask(MainActivity activity, long sessionId, long end, boolean onBreak, long breakId) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.end = end;
        this.onBreak = onBreak;
        this.breakId = breakId;
    }

    @Override
    public final void run() {
        AppDatabase database = AppDatabase.Companion.getInstance(activity.getApplicationContext());
        if (sessionId >= 0L) database.shiftDao().updateEnd((int) sessionId, end);
        ShiftManagerKt.closeStaleShifts(activity, sessionId, end);
    }
}
