package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;
import java.util.Map;

/** The guarded write of a package handed to a courier (see PackageActions), under the names the transfer uses. */
public final class TransferUtil {
    private TransferUtil() {
    }

    public static Precondition assignmentCheck(PaketYonetimActivity activity, String firm, String packageId, String phone) {
        PathCondition check = PackageActions.courierCondition(activity, firm, packageId, phone);
        return new Precondition(check.path, check.type, check.values);
    }

    // The write, after which the board is read again.
    public static void commit(PaketYonetimActivity activity, List checks, Map updates, String refused, Task onDone) {
        PackageActions.commitUpdates(activity, checks, updates, refused, () -> {
            onDone.execute();
            android.widget.Toast.makeText(activity, "Paket kuryeye atandı", android.widget.Toast.LENGTH_SHORT).show();
            activity.loadPackages(activity.currentFilter);
            return UnitValue.INSTANCE;
        });
    }
}
