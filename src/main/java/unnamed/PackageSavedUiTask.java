package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * On the main thread after a received package was saved on the phone: the home's "Paketlerim"
 * shows the current count, and a package not held before is announced to the courier.
 */
public final class PackageSavedUiTask implements Runnable {
    public final MainActivity activity;
    public final String orderNo;
    public final String zone;
    public final String firmCode;
    public final boolean existed;
    public final String packageId;

    public PackageSavedUiTask(MainActivity activity, String orderNo, String zone, int packageCount, String firmCode, boolean existed,
            String packageId) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.zone = zone;
        this.firmCode = firmCode;
        this.existed = existed;
        this.packageId = packageId;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        // Saves on several threads may land in either order, so the count is taken again
        // (refresh shows only its newest round's).
        QueueNotifications.refresh();
        if (!this.existed) {
            String label = this.orderNo.length() == 0 ? "Yeni paket" : "Yeni paket: Adisyon " + this.orderNo;
            ToastUtil.show(this.activity, this.zone.length() == 0 ? label : label + " · " + this.zone, 1);
        }
    }
}
