package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The node of the courier a pool package was set aside for (see PackageActions.courierNode). */
public final class PlatformKeys {
    private PlatformKeys() {
    }

    public static String keyFor(PaketYonetimActivity activity, String phone) {
        return PackageActions.courierNode(activity, phone);
    }
}
