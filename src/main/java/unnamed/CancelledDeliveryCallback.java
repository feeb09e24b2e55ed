package unnamed;

import com.ixnolia.kurye.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The firm took a package back from the courier (iptalEdilenPaketler): the courier is told, as
 * closed when the firm marked it delivered (sebep "teslimEdildi"), as given to another courier when
 * the firm's live delivery now names one, else as cancelled.
 */
public final class CancelledDeliveryCallback implements SuccessCallback {
    public final String phone;
    public final MainActivity activity;
    public final boolean delivered;
    public final String packageId;
    public final long deliveredAt;
    public final String adisyonNo;

    public CancelledDeliveryCallback(String phone, MainActivity activity, boolean delivered, String packageId, long deliveredAt, String adisyonNo) {
        this.phone = phone;
        this.activity = activity;
        this.delivered = delivered;
        this.packageId = packageId;
        this.deliveredAt = deliveredAt;
        this.adisyonNo = adisyonNo;
    }

    @Override
    public final void onSuccess(Object result) {
        Assignment live = result instanceof Assignment ? (Assignment) result : null;
        String courier = live != null && live.exists() ? (String) live.child("kuryeTel").getValue(String.class) : null;
        String label = this.adisyonNo.length() == 0 ? "Paket" : "Adisyon " + this.adisyonNo;
        if (!this.activity.isFinishing()) {
            String text;
            if (this.delivered) {
                text = label + " " + new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(this.deliveredAt))
                        + " itibarıyla teslim edildi olarak kapatıldı";
            } else if (courier != null && courier.length() > 0 && !courier.equals(this.phone)) {
                text = label + " başka bir kuryeye verildi";
            } else {
                text = label + " işletme tarafından iptal edildi";
            }
            ToastUtil.show(this.activity, text, 1);
        }
        QueueNotifications.refresh();
    }
}
