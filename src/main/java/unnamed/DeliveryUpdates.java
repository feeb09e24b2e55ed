package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Map;

/** A ready delivery's writes for its courier (see PackageActions.readyUpdates). */
public final class DeliveryUpdates {
    private DeliveryUpdates() {
    }

    public static Map create(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return PackageActions.readyUpdates(activity, firm, phone.length() == 0 ? null : phone, packageId);
    }
}
