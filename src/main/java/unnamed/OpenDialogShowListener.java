/*
 * Sets up the open-register dialog's positive button once the dialog is shown. A click checks the
 * PIN and the opening cash, writes any problem to errorLabel, then calls kasa_ac. Success
 * dismisses the dialog, clears the panel's session dialog and reloads the panel status. Failure
 * re-enables the button and shows the error text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The closed register's dialog, once shown: its button opens the session (kasa_ac) with the
 * cashier's PIN when one is required and the opening cash; the dialog stays open on a refusal.
 */
public final class OpenDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final boolean pinRequired;
    public final EditText pinInput;
    public final TextView errorLabel;
    public final EditText cashInput;
    public final CashRegisterPanel panel;

    public OpenDialogShowListener(AlertDialog dialog, boolean pinRequired, EditText pinInput, TextView errorLabel, EditText cashInput, CashRegisterPanel panel) {
        this.dialog = dialog;
        this.pinRequired = pinRequired;
        this.pinInput = pinInput;
        this.errorLabel = errorLabel;
        this.cashInput = cashInput;
        this.panel = panel;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button open = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        open.setText("Kasayı aç");
        open.setVisibility(View.VISIBLE);
        // The listener goes on the Button itself, replacing the dialog's own click handling, so
        // the dialog does not close on its own; only the success path dismisses it.
        open.setOnClickListener(view -> {
            String pin = pinInput.getText().toString().trim();
            // A PIN shorter than 4 characters counts as missing; without the PIN requirement the
            // field is not checked at all.
            if (pinRequired && pin.length() < 4) {
                errorLabel.setText("Kasiyer PIN'ini yazın.");
                return;
            }
            // Spaces are dropped and a comma becomes a dot, so "1 250,50" parses as 1250.5, while
            // empty text counts as 0.
            String cashText = cashInput.getText().toString().replace(" ", "").replace(',', '.');
            Double cash = cashText.isEmpty() ? Double.valueOf(0.0) : NumberParser.toDoubleOrNull(cashText);
            if (cash == null) {
                errorLabel.setText("Açılış nakdini yazın.");
                return;
            }
            Map status = panel.statusData;
            try {
                JSONObject body = new JSONObject().put("f", panel.userKey)
                        .put("kasa", (int) CashRegisterPanel.toDouble(status != null ? status.get("kasaNo") : null))
                        .put("pin", pinRequired ? pin : JSONObject.NULL).put("acilis_nakit", cash.doubleValue());
                // Disabled so a second tap cannot send another request while this one runs.
                view.setEnabled(false);
                ApiClient2.call("kasa_ac", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    dialog.dismiss();
                    panel.sessionDialog = null;
                    panel.fetchStatus();
                }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
                    view.setEnabled(true);
                    errorLabel.setText(BaseActivity.errorText(error));
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
