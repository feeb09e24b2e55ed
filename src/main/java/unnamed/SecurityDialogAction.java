/*
 * Acts as a Task for the security screen that, by mode, opens a confirmation dialog or the device
 * form for one entry map. Its positive buttons hand the map to SecurityConfirmListener with
 * swapped kinds: mode 0 uses listener kind 1 and mode 1 uses kind 0. Vazgeç has no listener and
 * only closes the dialog. Every path returns UnitValue.INSTANCE.
 */
package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.GuvenlikActivity;

import java.util.Map;

// mode 0: adres yenileme onayı, mode 1: silme onayı, diğer: düzenleme
public final class SecurityDialogAction implements Task {
    public final byte mode;
    public final GuvenlikActivity activity;
    public final Map map;

    public SecurityDialogAction(GuvenlikActivity activity, Map map, byte mode) {
        this.mode  = mode;
        this.activity = activity;
        this.map = map;
    }
    @Override
    public final Object execute() {
        byte b = this.mode;
        Map map = this.map;
        GuvenlikActivity activity = this.activity;
        switch (b) {
            case 0:
                int i = GuvenlikActivity.initMarker;

                new AlertDialog.Builder(activity).setMessage("Adres yenilensin mi? Eski adres çalışmaz; cihaza yenisini girmeniz gerekir.").setPositiveButton("Yenile", new SecurityConfirmListener(activity, map, (byte) 1)).setNegativeButton("Vazgeç", null).show();

                return UnitValue.INSTANCE;
            case 1:
                int i2 = GuvenlikActivity.initMarker;

                // The question is built from a map entry. Through string concatenation, a missing
                // entry appears as "null".
                new AlertDialog.Builder(activity).setMessage(map.get("") + " silinsin mi?").setPositiveButton("", new SecurityConfirmListener(activity, map, (byte) 0)).setNegativeButton("Vazgeç", null).show();
                return UnitValue.INSTANCE;

            default:
                int i3 = GuvenlikActivity.initMarker;

                // Passing null as the first argument together with the map opens the form for
                // editing this existing entry.
                activity.showDeviceForm(null, map);
                return UnitValue.INSTANCE;
        }
    }
}
