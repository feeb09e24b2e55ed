/*
 * Shows the manager's request to start the shift as a dialog on MainActivity. It does not show if
 * the tag is not 4, the screen is closing or destroyed, or a shift is already active. The dialog
 * cannot be cancelled, so the user must pick "Şimdi başlat" or "Sonra", which run the start or
 * later task.
 */
package unnamed;

import com.ixnolia.kurye.MainActivity;

/** Kind 4: the manager asks the courier to start the shift now ("Şimdi başlat" / "Sonra"). */
public final class ConfirmTask implements Runnable {
    public final MainActivity activity;
    public final String owner;
    public final Task start;
    public final Task later;
    public final byte kind;

    public ConfirmTask(MainActivity activity, String owner, Task start, Task later, byte kind) {
        this.activity = activity;
        this.owner = owner;
        this.start = start;
        this.later = later;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 4 || activity.isFinishing() || activity.isDestroyed()) return;
        // The aktif flag in the mesai preferences is the local shift state, and an active shift
        // makes the request pointless.
        if (activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) return;
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Mesai başlatma";
        params.message = owner + " mesainizi başlatmanızı istiyor. Şimdi başlatmak ister misiniz?";
        params.cancelable = false;
        builder.setPositiveButton("Şimdi başlat", (dialog, which) -> start.execute());
        builder.setNegativeButton("Sonra", (dialog, which) -> later.execute());
        activity.dialog = builder.show();
    }
}
