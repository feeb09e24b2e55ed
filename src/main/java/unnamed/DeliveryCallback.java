package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** A delivery the server took; 14: a counter sale was recorded and handed over at once. */
public final class DeliveryCallback implements SuccessCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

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
