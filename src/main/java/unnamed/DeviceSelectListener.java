package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A device of the user's list (Cihazlarım) was tapped: what can be done with it is offered
 * (ActionClickListener2 9): its screens, its buttons, its register number, and marking it as set up.
 */
public final class DeviceSelectListener implements DialogInterface.OnClickListener {
    public final List devices;
    public final boolean allowed;
    public final Activity activity;
    public final boolean reopen;

    public DeviceSelectListener(List devices, boolean allowed, Activity activity, boolean reopen) {
        this.devices = devices;
        this.allowed = allowed;
        this.activity = activity;
        this.reopen = reopen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Map device = (Map) this.devices.get(which);
        // After a change the list opens again when it was open before.
        AuthHelper.refreshRequested = this.reopen;
        ArrayList options = new ArrayList();
        options.add(new ValuePair("Ekran türü", "ekran"));
        options.add(new ValuePair("Düğmeler", "dugme"));
        options.add(new ValuePair("Kasa no", "kasaNo"));
        if (Boolean.TRUE.equals(device.get("ayarlanmadi"))) {
            options.add(new ValuePair("Ayarlandı olarak işaretle", "ac"));
        }
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(((ValuePair) options.get(i)).first);
        }
        Object name = device.get("ad");
        AuthHelper.dialog = new AlertDialog.Builder(this.activity).setTitle(name != null ? String.valueOf(name) : "Cihaz")
                .setItems(labels, new ActionClickListener2(options, this.activity, device))
                .setNegativeButton("Vazgeç", null).show();
    }
}
