/*
 * Reacts to a failed follow-up request of the till. It writes a reason with the error text into
 * the activity's errorMessage, clears busy and redraws the cart.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;

/** A follow-up step of the till's order failed (7: reserving it, 8: marking it tableless); the order stays taken. */
public final class OrderFailureListener implements FailureConsumer {
    public final byte kind;
    public final Object activity;

    public OrderFailureListener(Object activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception error) {
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.activity;
        // A finishing activity is left untouched, so no state is written into a screen that is
        // going away.
        if (activity.isFinishing()) return;
        switch (this.kind) {
            case 7:
                activity.errorMessage = "Sipariş alındı ama ileri saate alınamadı: " + BaseActivity.errorText(error);
                break;
            case 8:
                activity.errorMessage = "Sipariş alındı ama masasız işaretlenemedi: " + BaseActivity.errorText(error);
                break;
        }
        // Any other kind leaves errorMessage as it was but still ends the busy state and redraws.
        activity.busy = false;
        activity.refreshCart();
    }
}
