package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** A delivery the server took; 14: a counter sale was recorded and handed over at once. */
public final class DeliveryCallback implements SuccessCallback, PackageRefresher {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // 0 and 1: a swiped live delivery was delivered or put back in the pool (the board, the firm,
    // the summary line): the line is updated and the board read again.
    public DeliveryCallback(Object first, Object second, Object third, byte kind) {
        this(first, second, third, null, kind);
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
            case 1: {
                com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) this.first;
                if (activity.isFinishing()) break;
                AccountActivity3.showTotalText(activity, (String) this.second, (android.widget.TextView) this.third);
                activity.loadPackages(activity.currentFilter);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public DeliveryCallback(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 14: {
                SiparislerActivity activity = (SiparislerActivity) this.first;
                Map order = (Map) this.second;
                Adapter orderRef = (Adapter) this.third;
                Dialog dialog = (Dialog) this.fourth;
                orderRef.value = order;
                if (activity.isFinishing()) return;
                dialog.dismiss();
                Toast.makeText(activity, "Satış kaydedildi: Sipariş #" + (long) com.ixnolia.yonetici.ManagerUtils.toDouble(order.get("id")), Toast.LENGTH_SHORT).show();
                activity.reload();
                return;
            }
        }
    }
}
