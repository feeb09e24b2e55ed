/*
 * Lists a company's devices on the profile screen once they arrive. The callback is built with the
 * screen, the company code and a kind byte. Only kind 0 does anything: apply2 finds the device
 * list in the answer, turns it into a list of maps and hands it to the screen with the company
 * code.
 */
package unnamed;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.ArrayList;
import java.util.Map;

/** Kind 0: the company's devices (sirket_cihazlarim) arrived and are listed. */
public final class ProfileTextCallback implements ActionFunction {
    public final byte kind;
    public final ProfilActivity activity;
    public final String companyCode;

    public ProfileTextCallback(ProfilActivity activity, String companyCode, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0: {
                // A map answer carries the list under "cihazlar"; any other value is taken as the
                // list itself.
                Object list = value instanceof Map ? ((Map) value).get("cihazlar") : value;
                ArrayList devices = com.ixnolia.yonetici.BaseActivity.toMapList(list);
                // The answer can come after the screen has begun closing, and then nothing is
                // shown.
                if (!this.activity.isFinishing()) {
                    this.activity.showDevices(this.companyCode, devices);
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
