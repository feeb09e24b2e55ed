/*
 * Dialog item listener that saves the register number picked for a device. Kind 0 sends
 * cihaz_kasa_no with this phone's id, the target device and the number; other kinds do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0: a device's register number was picked (the first choice: not a register, then registers
 * 1 to 9); it is saved for the device (cihaz_kasa_no {benim, hedef, kasaNo}).
 */
public final class DeviceItemListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;
    public final String deviceId;

    public DeviceItemListener(byte kind, Activity activity, String deviceId) {
        this.kind = kind;
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                try {
                    // Index 0 sends JSON null (no register). Any other index is itself the
                    // register number, so the third row saves kasaNo 2.
                    JSONObject body = new JSONObject().put("benim", AuthHelper.ownId(this.activity)).put("hedef", this.deviceId)
                            .put("kasaNo", which == 0 ? JSONObject.NULL : (Object) which);
                    // One CommandCallback of kind 2 receives both outcomes: success on the main
                    // executor, failure without one.
                    CommandCallback done = new CommandCallback(this.activity, (byte) 2);
                    Task2 task = ApiClient2.call("cihaz_kasa_no", body);
                    task.addOnSuccess(MainExecutor.executor, done);
                    task.addOnFailure(done);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
