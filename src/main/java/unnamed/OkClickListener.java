package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The company device's screen buttons; the tag picks the button. */
public final class OkClickListener implements Task {
    public final byte kind;
    public final SirketCihaziActivity activity;

    public OkClickListener(SirketCihaziActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        SirketCihaziActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // "Sipariş/Depo ekranına geç": who works on the device is chosen first.
                activity.choosingUser = true;
                activity.renderDevice();
                break;
            case 1: {
                // "Anonim gir": the panel opens without a name.
                Map status = new LinkedHashMap(activity.deviceStatus);
                status.put("sonKullanici", "Anonim");
                activity.deviceStatus = status;
                activity.renderDevice();
                break;
            }
            case 2:
                // "‹ Vardiya ekranı"
                activity.choosingUser = false;
                activity.renderDevice();
                break;
            case 3:
                // "‹ Geri" from the name list of a shift entry or exit.
                activity.showShiftScreen(activity.deviceStatus);
                break;
            case 4:
                // "Tamam" under a shift entry or exit: back, with the shift list read again.
                activity.idleHandler.removeCallbacksAndMessages(null);
                activity.renderDevice();
                activity.fetchDeviceStatus();
                break;
            case 5:
                // "Yenile"
                activity.fetchDeviceStatus();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
