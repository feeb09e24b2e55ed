/*
 * Static forwarders to PackageActions. Each method passes its arguments through in the same order
 * and returns that method's result, so preconditions, effects and failures are all those of
 * PackageActions.
 */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;
import java.util.Map;

/** The writes of a swiped live delivery (see PackageActions), under the names the swipe uses. */
public final class PoolAssigner {
    private PoolAssigner() {
    }

    public static String historyKey(PaketYonetimActivity activity, String receiptNo, String id) {
        return PackageActions.historyKey(activity, receiptNo, id);
    }

    public static List guardPaths(PaketYonetimActivity activity, String firm, String packageId, String receiptNo) {
        return PackageActions.openChecks(activity, firm, packageId, receiptNo);
    }

    public static String courierNode(PaketYonetimActivity activity, String phone) {
        return PackageActions.courierNode(activity, phone);
    }

    public static String closedPath(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return PackageActions.closedPath(activity, firm, phone, packageId);
    }

    /**
     * Only the name differs from PackageActions.commitUpdates. The checks, the update map, the
     * refusal text and onDone are handed over unchanged.
     */
    public static void commitUpdate(PaketYonetimActivity activity, List checks, Map updates, String refused, Task onDone) {
        PackageActions.commitUpdates(activity, checks, updates, refused, onDone);
    }
}
