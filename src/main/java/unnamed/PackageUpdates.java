package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;
import java.util.Map;

/** The writes that take a package off its courier (see PackageActions), under the names that step uses. */
public final class PackageUpdates {
    private PackageUpdates() {
    }

    public static List buildChecks(PaketYonetimActivity activity, String firm, String packageId, String receiptNo) {
        return PackageActions.openChecks(activity, firm, packageId, receiptNo);
    }

    public static String historyPath(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return PackageActions.closedPath(activity, firm, phone, packageId);
    }

    public static void applyIfActive(PaketYonetimActivity activity, List checks, Map updates, String refused, Task onDone) {
        PackageActions.commitUpdates(activity, checks, updates, refused, onDone);
    }
}
