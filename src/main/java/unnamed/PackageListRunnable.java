/*
 * Runs after a delivery is done. It shows a toast naming the step, adding a note when remaining is
 * empty, speaks the step when speech is on and reloads the packages; kind is stored but run never
 * reads it.
 */
package unnamed;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.List;

/** Tag 0, on the main thread: a package was delivered; the courier hears of it and the list is read again. */
public final class PackageListRunnable implements Runnable {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final DeliveryOrder order;
    public final List remaining;

    public PackageListRunnable(PaketlerimActivity activity, DeliveryOrder order, List remaining, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.order = order;
        this.remaining = remaining;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        // Purchase orders read as picked up from the customer rather than delivered.
        String done = PaketlerimActivity.isPurchaseOrder(order) ? "Ürün müşteriden alındı" : "Teslim edildi";
        ToastUtil.show(activity, remaining.isEmpty() ? done + "; üzerinizde paket kalmadı" : done, 0);
        if (activity.speechEnabled) {
            VoiceCommands.speak(activity, done);
        }
        activity.refreshPackages(false);
    }
}
