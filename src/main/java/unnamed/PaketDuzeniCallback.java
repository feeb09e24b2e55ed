/*
 * Continues a courier's departure once the firm's package arrangement has been read. The first
 * result that arrives while the screen is still open marks the courier as departed; a read error
 * only shows a toast.
 */
package unnamed;

import com.ixnolia.kurye.PaketlerimActivity;

/** The firm's package arrangement read before a departure without packages on hand: the departure goes on. */
public final class PaketDuzeniCallback implements EventListener {
    public final PaketlerimActivity activity;
    public final String firmaKodu;
    public final String phone;
    public final String courierName;
    public final DataStore root;
    public final String firstFirma;
    private boolean done;

    public PaketDuzeniCallback(PaketlerimActivity activity, String firmaKodu, String phone, String courierName, DataStore root,
            String firstFirma) {
        this.activity = activity;
        this.firmaKodu = firmaKodu;
        this.phone = phone;
        this.courierName = courierName;
        this.root = root;
        this.firstFirma = firstFirma;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        if (done || activity.isFinishing()) {
            return;
        }
        // The flag is set before markDeparted, so repeated results from the same listener cannot
        // mark the departure twice. A result ignored because the screen is finishing leaves the
        // flag false.
        done = true;
        activity.markDeparted(firmaKodu, phone, courierName);
    }

    @Override
    public final void handle(ApiError error) {
        ToastUtil.show(activity, "Paket düzeni okunamadı: ".concat(ErrorMessages.getTranslatedMessage(error)), 1);
    }
}
