package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.PaketlerimActivity;

/**
 * Tag 0, in the background: the courier leaves a package to the pool. The firm is told through
 * the operation queue, the package leaves the phone's list and the firm's active orders.
 */
public final class ReturnPackageTask implements Runnable {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final DeliveryOrder order;

    public ReturnPackageTask(PaketlerimActivity activity, DeliveryOrder order, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void run() {
        activity.returnToPool(order);
        AppDatabase database = AppDatabase.Companion.getDatabase(activity.getApplicationContext());
        database.orderDao().delete(order.id);
        try {
            activity.updateActivePackageCount(database.orderDao().count());
        } catch (java.io.IOException ignored) {
            // The count is written again on the next change.
        }
        PaketlerimActivity.removeActiveOrder(order.adisyonNo, order.firmaKodu);
        StatusNotifier.updateCount(activity, database.orderDao().getAll());
        activity.runOnUiThread(() -> {
            ToastUtil.show(activity, "Paket havuza bırakıldı", 0);
            activity.refreshPackages(false);
        });
    }
}
