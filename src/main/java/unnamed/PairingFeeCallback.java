/*
 * Turns the server's fee answer into a confirmation dialog that states how many records will move
 * and at what price. Confirming starts the upload, and the button stays disabled with a progress
 * text until the upload's callback runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

import java.util.Map;

/** The pairing fee came: the manager is asked, then the device's records go to the account. */
public final class PairingFeeCallback implements ActionFunction {
    public final int count;
    public final AyarlarActivity activity;
    public final Button button;
    public final PairingSession session;
    public final TextView status;

    public PairingFeeCallback(int count, AyarlarActivity activity, Button button, PairingSession session, TextView status) {
        this.count = count;
        this.activity = activity;
        this.button = button;
        this.session = session;
        this.status = status;
    }

    @Override
    public final Object apply2(Object result) {
        // The answer may be a map that holds the fee under bedel, or the fee itself; any amount of
        // zero or less is shown as free.
        Object fee = result instanceof Map ? ((Map) result).get("bedel") : result;
        double amount = BaseActivity.toDouble(fee);
        String price = amount > 0 ? "Bedeli " + BaseActivity.formatMoney(amount) + "." : "Ücretsiz.";
        new AlertDialog.Builder(activity).setTitle("Cihazı eşle")
                .setMessage(count + " kayıt hesabınıza aktarılacak. " + price)
                .setPositiveButton("Aktar", (dialog, which) -> {
                    button.setEnabled(false);
                    status.setText("Aktarılıyor…");
                    // The success text is set only in this callback, which PairingSession runs
                    // after it has cleared the device's records.
                    session.upload(done -> {
                        button.setEnabled(true);
                        status.setText("Kayıtlar hesabınıza aktarıldı; bu cihaz artık hesabınızı kullanıyor.");
                        return UnitValue.INSTANCE;
                    });
                }).setNegativeButton("Vazgeç", null).show();
        return UnitValue.INSTANCE;
    }
}
