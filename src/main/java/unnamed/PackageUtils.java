/*
 * Moves a live delivery back to the pool through a guarded write that first checks the package is
 * still open, then runs the after task and then the done task.
 */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A live delivery goes back to the pool, while it is still open (see PackageMapper). */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static void sendPackage(PaketYonetimActivity activity, String firm, String packageId, String title, Task done, Task after) {
        ListItem item = null;
        // The loop does not stop at a match, so the last live item with this id is used; with no
        // match nothing runs, not even done.
        for (Object live : activity.liveItems()) {
            if (((ListItem) live).id.equals(packageId)) item = (ListItem) live;
        }
        if (item == null) return;
        item.value = true;
        PackageActions.commitUpdates(activity, PackageActions.openChecks(activity, firm, packageId, item.receiptNo),
                PackageMapper.poolUpdates(activity, firm, item), title + " zaten teslim edilmiş veya iptal edilmiş; havuza alınmadı.", () -> {
                    after.execute();
                    return done.execute();
                });
    }
}
