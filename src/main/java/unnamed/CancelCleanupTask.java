/*
 * Deletes a cancelled package's local rows by package id, then updates that package's queue
 * notification state and refreshes the queue.
 */
package unnamed;

import com.ixnolia.kurye.AppDatabase;

/** Kind 0 (off the main thread): a cancelled package leaves the courier's phone; the package count follows. */
public final class CancelCleanupTask implements Runnable {
    public final String packageId;
    public final byte kind;

    public CancelCleanupTask(String packageId, byte kind) {
        this.packageId = packageId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // With no app context or an empty id, the task returns before touching the
                // database or the notifications.
                if (AppContextHolder.context == null || this.packageId.length() == 0) {
                    return;
                }
                AppDatabase.Companion.getInstance(AppContextHolder.context.getApplicationContext()).packageDao().deleteByPackageId(this.packageId);
                QueueNotifications.updateState(AppContextHolder.context, this.packageId, true);
                QueueNotifications.refresh();
                return;
        }
    }
}
