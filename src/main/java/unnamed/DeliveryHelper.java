package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Map;

/** A ready package's writes for its courier (see PackageActions.readyUpdates). */
public final class DeliveryHelper {
    private DeliveryHelper() {
    }

    public static Map courierUpdates(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return PackageActions.readyUpdates(activity, firm, phone, packageId);
    }
}
