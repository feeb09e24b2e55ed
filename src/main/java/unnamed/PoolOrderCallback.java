package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * A package was ordered from the pool (havuz_paketi_siparisi): when it went through the user is
 * told it is in the pool and the step given runs, otherwise the reason is shown.
 */
public final class PoolOrderCallback implements FailureListener {
    public final Activity activity;
    public final String pool;
    public final Task after;

    public PoolOrderCallback(Activity activity, DataStore store, String firmCode, Assignment record, String pool, Task after) {
        this.activity = activity;
        this.pool = pool;
        this.after = after;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        if (activity.isFinishing()) return;
        if (!task.isSuccessful()) {
            Toast.makeText(activity, "Paket istenemedi: " + ErrorMessages.describe(task.getException()), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Paket " + pool + " havuzuna düştü.", Toast.LENGTH_SHORT).show();
        if (after != null) after.execute();
    }
}
