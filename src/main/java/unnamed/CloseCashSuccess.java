/*
 * Handles a successful close of the register's session (kind 1). The dialog is dismissed, and a
 * long toast says the register closed, adding the formatted "fark" difference when the answer
 * carries one. The panel then reads its status again. Other kinds do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import java.util.Map;

/** The register's session was closed (kasa_kapat); 1: its dialog closes and the bar is read again. */
public final class CloseCashSuccess implements SuccessCallback {
    public final byte kind;
    public final CashRegisterPanel panel;
    public final AlertDialog dialog;

    public CloseCashSuccess(CashRegisterPanel panel, AlertDialog dialog, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1: {
                this.dialog.dismiss();
                // A result that is not a map, or a map with no "fark", falls back to the plain
                // "Kasa kapandı." message.
                Map answer = result instanceof Map ? (Map) result : null;
                Object difference = answer != null ? answer.get("fark") : null;
                Toast.makeText(panel.activity, difference != null
                        ? "Kasa kapandı. Fark: " + com.ixnolia.yonetici.ManagerUtils.formatMoney(difference) : "Kasa kapandı.", Toast.LENGTH_LONG).show();
                // The status is read again last, after the dialog is gone and the message is
                // shown.
                panel.fetchStatus();
                return;
            }
        }
    }
}
