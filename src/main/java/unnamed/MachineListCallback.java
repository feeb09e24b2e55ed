/*
 * Reports that this device has no records of its own to transfer, once the account's machine list
 * arrives. It re-enables the button, then writes into the status text how many of the account's
 * machines will be used instead.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.List;

/** Kind 0: the account's machines, for a device with no records of its own. */
public final class MachineListCallback implements ActionFunction {
    public final byte kind;
    public final PairingSession session;
    public final Button button;
    public final TextView status;
    public final AyarlarActivity activity;

    public MachineListCallback(PairingSession session, Button button, TextView status, AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.session = session;
        this.button = button;
        this.status = status;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object machines) {
        button.setEnabled(true);
        // The value must be a List, or the cast throws. With 3 items the text ends "hesabınızdaki
        // 3 makine kullanılıyor.", and with 0 it says the account has no machines either.
        int count = ((List) machines).size();
        status.setText(count == 0 ? "Bu cihazda aktarılacak kayıt yok; hesabınızda da makine yok."
                : "Bu cihazda aktarılacak kayıt yok; hesabınızdaki " + count + " makine kullanılıyor.");
        return UnitValue.INSTANCE;
    }
}
